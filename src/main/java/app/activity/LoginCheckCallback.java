/*
 * Handles the string returned by a script run in the page, which reports login state, user name,
 * admin flag and palette data as JSON. It updates the activity's session fields and writes them,
 * with the raw JSON, to preferences. It then refreshes the login state and applies the palette
 * when it differs. Finally it runs the optional completion callback. Any failure while parsing or
 * applying returns early and skips that callback.
 */
package app.activity;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.zalrelia.courses.MainActivity;

import org.json.JSONObject;
import org.json.JSONTokener;

import app.function.SheetContent;
import app.strings.StringUtils;
import app.util.Preconditions;

import theme.PaletteFactory;

public final class LoginCheckCallback implements ValueCallback {

    public final String url;

    public final MainActivity activity;

    public final SheetContent onComplete;

    public LoginCheckCallback(String url, MainActivity mainActivity, SheetContent onComplete) {
        this.url = url;
        this.activity = mainActivity;
        this.onComplete = onComplete;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        String pageUrl = this.url;
        Preconditions.checkNotNullParameter(pageUrl, "$url");
        MainActivity mainActivity = this.activity;
        Preconditions.checkNotNullParameter(mainActivity, "this$0");
        try {
            // The script result is a JSON string that itself holds a JSON object
            Object nextValue = new JSONTokener(result).nextValue();
            String displayName = null;
            String paletteJson;
            if (nextValue instanceof String) {
                paletteJson = (String) nextValue;
            } else {
                paletteJson = null;
            }
            if (paletteJson == null) {
                // This early return also skips onComplete.
                return;
            }
            JSONObject jsonObject = new JSONObject(paletteJson);
            String path = Uri.parse(pageUrl).getPath();
            if (path == null) {
                // A URL with no path counts as the home page.
                path = "/";
            }
            boolean isHomePage = false;
            if (path.equals("/") || path.equals("/index.php")) {
                isHomePage = true;
            }
            if (jsonObject.optBoolean("loggedIn")) {
                mainActivity.loggedIn = true;
                mainActivity.admin = jsonObject.optBoolean("admin");
                String name = jsonObject.optString("name");
                // optString gives an empty string when the key is missing, so a missing or blank
                // name leaves the stored userName as it was.
                Preconditions.checkNotNull(name);
                if (!StringUtils.isBlank(name)) {
                    displayName = name;
                }
                if (displayName != null) {
                    mainActivity.userName = displayName;
                }
            } else if (!isHomePage) {
                // The home page may not report the session, so it keeps the stored state
                mainActivity.loggedIn = false;
                mainActivity.admin = false;
                mainActivity.userName = "";
            }
            // The raw palette JSON is stored on every successful parse, whether or not any login
            // field changed.
            mainActivity.getPrefs().edit().putBoolean("loggedIn", mainActivity.loggedIn).putBoolean("admin", mainActivity.admin).putString("name", mainActivity.userName).putString("palette", paletteJson).apply();
            mainActivity.setLoggedIn(mainActivity.loggedIn);
            // The current palette is passed in as the base, and applyPalette runs only when the
            // built palette differs from it.
            Palette palette = PaletteFactory.fromJson(jsonObject, mainActivity.getPalette());
            if (!palette.equals(mainActivity.getPalette())) {
                mainActivity.applyPalette(palette);
            }
        } catch (Exception unused) {
            // A failure anywhere above lands here and skips onComplete entirely.
            return;
        }
        SheetContent sheetContent = this.onComplete;
        if (sheetContent != null) {
            try {
                // Exceptions thrown by the completion callback are caught and ignored.
                sheetContent.invoke();
            } catch (Exception unused2) {
            }
        }
    }
}
