/*
 * Hosts the course portal website in a WebView and wraps it in native chrome: a header, a progress
 * bar, an offline panel, a loading overlay and a bottom navigation bar whose menu depends on login
 * state. onCreate sends first-time users to onboarding; otherwise it binds the views, reads login
 * flags and a saved palette from preferences, applies the palette, configures the WebView and
 * loads a deep link or the start page. The bottom bar and the page are kept in step through
 * handleNavItem, syncNavSelection and setLoggedIn, with ignoreNavEvents raised around programmatic
 * menu changes. The lifecycle overrides save, restore, pause and destroy the WebView and flush
 * cookies.
 */
package com.zalrelia.courses;

import app.web.AnimationUpdateListener;
import viewcompat.InsetsController26;
import viewcompat.InsetsController30;
import viewcompat.InsetsControllerLegacy;

import app.activity.ActivityLazyInit;
import app.activity.BackPressHandler;
import app.activity.DownloadStartListener;
import app.activity.DownloadTask;
import app.activity.LoginCheckCallback;
import app.activity.MainActivityCallback;
import app.activity.MainActivityClickListener;
import app.activity.MainActivityRunnable;
import app.activity.MainActivityValueCallback;
import app.activity.MainWebChromeClient;
import app.activity.MainWebViewClient;
import app.activity.Palette;
import app.activity.SettingsContentBuilder;
import app.activity.SettingsScreen;

import lazy.LazyValue;

import theme.PaletteFactory;

import app.function.SheetContent;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import org.json.JSONObject;

import support.SupportBase;

import app.util.Preconditions;

import app.strings.StringUtils;

import corecompat.CompatImpl;

import splashcompat.SplashImpl31;

public final class MainActivity extends AppCompatActivity {
    /**
     * The view fields stay null until onCreate binds them, and they are never bound when onCreate
     * takes the onboarding redirect. Most methods throw through Preconditions.throwUninitialized
     * when a needed view is still null; the lifecycle overrides skip the WebView instead.
     */
    public WebView web;
    public SwipeRefreshLayout swipe;
    public View header;
    public ImageButton backBtn;
    public TextView eyebrow;
    public LinearProgressIndicator progress;
    public View offline;
    public View loader;
    public BottomNavigationView bottomNav;
    /**
     * Created in onCreate after the views are bound; handleNavItem does nothing with the sheet
     * items while it is still null.
     */
    public SettingsScreen menuController;
    /**
     * Holds the endlessly reversing alpha pulse started in onCreate.
     */
    public android.animation.ObjectAnimator pulseAnim;

    /**
     * getPalette throws while this is null; applyPalette is the only method here that replaces it
     * after onCreate.
     */
    public Palette palette;

    /**
     * loggedIn, admin and userName are filled from preferences in onCreate; loggedIn decides
     * whether resolveStartUrl picks the dashboard or the site root.
     */
    public boolean loggedIn = false;
    public boolean admin = false;
    public String userName = "";
    /**
     * A Boolean, so null can mean that no menu has been inflated yet; syncNavSelection reads it to
     * choose between the two home item ids.
     */
    public Boolean menuLoggedIn = null;
    /**
     * True only while this class clears or inflates the menu, or sets the selected item itself.
     */
    public boolean ignoreNavEvents = false;
    public boolean loadFailed = false;
    public long lastBackTime = 0;
    public ValueCallback<Uri[]> filePathCallback;

    public DownloadTask pendingDownload;

    /**
     * True only when addDocumentStartJavaScript succeeded in onCreate; it stays false when the
     * feature is unsupported or the call threw.
     */
    public boolean documentStartScriptEnabled = false;

    /**
     * Built on the first getPrefs call, which in normal flow is the "onboarded" check in onCreate.
     */
    public final LazyValue prefs = new LazyValue(new ActivityLazyInit(this, 0));

    /**
     * Both launchers are registered in field initializers, during construction, because the
     * activity result API requires registration before the activity reaches STARTED.
     */
    public final ActivityResultLauncher fileChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityCallback(this, 5));
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MainActivityCallback(this, 0));

    /**
     * Animates the previous palette's primaryVariant into the new one over 280 ms, then colors the
     * system bars and every palette-dependent view. It needs the views bound in onCreate and
     * throws if eyebrow, progress, web, swipe, bottomNav or offline is still null.
     */
    public final void applyPalette(Palette nw) {
        // On the first call palette is null, so old is the new palette and the animator runs
        // between two equal colors.
        Palette old = this.palette != null ? getPalette() : nw;
        this.palette = nw;
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofArgb(new int[]{old.primaryVariant, nw.primaryVariant});
        animator.setDuration(280);
        animator.addUpdateListener(new AnimationUpdateListener(2, this));
        animator.start();
        Window window = getWindow();
        // This wrapper around the decor view is passed to whichever insets controller is picked
        // below.
        CompatImpl keyboardController = new CompatImpl(getWindow().getDecorView());
        SupportBase controller;
        // Pick the insets controller implementation for the running API level
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsController30 controller30 = new InsetsController30(window.getInsetsController(), keyboardController);
            controller30.window = window;
            controller = controller30;
        } else if (Build.VERSION.SDK_INT >= 26) {
            controller = new InsetsController26(window, keyboardController);
        } else {
            controller = new InsetsControllerLegacy(window, keyboardController);
        }
        // The status bar always gets setLightStatusBars(false), while the navigation bar flag
        // follows the palette: true for a light palette and false for a dark one.
        controller.setLightStatusBars(false);
        controller.setLightNavigationBars(!nw.dark);
        // The navigation bar uses the card color, the same fill the bottom bar gets from the
        // layered background below.
        getWindow().setNavigationBarColor(nw.card);

        TextView textView = eyebrow;
        if (textView == null) {
            Preconditions.throwUninitialized("eyebrow");
            throw null;
        }
        int accent = nw.accent;
        // In light palettes each RGB channel of the accent goes through
        // PaletteFactory.adjustChannel and is repacked under a fully opaque alpha (0xFF000000).
        // For example, accent 0xFF3366CC splits into r=51, g=102 and b=204 before adjustment. Dark
        // palettes keep the accent unchanged.
        if (!nw.dark) {
            int r = (accent >> 16) & 255;
            int g = (accent >> 8) & 255;
            int b = accent & 255;
            accent = (-16777216) | (PaletteFactory.adjustChannel(r) << 16) | (PaletteFactory.adjustChannel(g) << 8) | PaletteFactory.adjustChannel(b);
        }
        textView.setTextColor(accent);

        LinearProgressIndicator progressIndicator = progress;
        if (progressIndicator == null) {
            Preconditions.throwUninitialized("progress");
            throw null;
        }
        progressIndicator.setIndicatorColor(nw.accent);

        findViewById(2131296616).setBackgroundColor(nw.background);

        WebView webView = web;
        if (webView == null) {
            Preconditions.throwUninitialized("web");
            throw null;
        }
        webView.setBackgroundColor(nw.background);

        SwipeRefreshLayout swipeRefreshLayout = swipe;
        if (swipeRefreshLayout == null) {
            Preconditions.throwUninitialized("swipe");
            throw null;
        }
        // The pull-to-refresh spinner alternates between primary and accent.
        swipeRefreshLayout.setColorSchemeColors(new int[]{nw.primary, nw.accent});

        SwipeRefreshLayout swipeRefreshLayout2 = swipe;
        if (swipeRefreshLayout2 == null) {
            Preconditions.throwUninitialized("swipe");
            throw null;
        }
        swipeRefreshLayout2.setProgressBackgroundColorSchemeColor(nw.card);

        // The lower layer is the line color and the card layer is inset 1 px from the top, so a
        // 1-pixel line-colored border shows along the bar's upper edge. The inset is in pixels,
        // not dp.
        Drawable[] layers = {new ColorDrawable(nw.line), new InsetDrawable(new ColorDrawable(nw.card), 0, 1, 0, 0)};
        LayerDrawable layerDrawable = new LayerDrawable(layers);

        BottomNavigationView bottomNavigationView = bottomNav;
        if (bottomNavigationView == null) {
            Preconditions.throwUninitialized("bottomNav");
            throw null;
        }
        bottomNavigationView.setBackground(layerDrawable);

        // A ColorStateList uses the first state set that matches, so the checked entry must come
        // first; the empty array then matches every other state.
        int[][] states = {new int[]{android.R.attr.state_checked}, new int[0]};

        BottomNavigationView bottomNavigationView2 = bottomNav;
        if (bottomNavigationView2 == null) {
            Preconditions.throwUninitialized("bottomNav");
            throw null;
        }
        bottomNavigationView2.setItemIconTintList(new ColorStateList(states, new int[]{nw.primary, nw.muted}));

        BottomNavigationView bottomNavigationView3 = bottomNav;
        if (bottomNavigationView3 == null) {
            Preconditions.throwUninitialized("bottomNav");
            throw null;
        }
        bottomNavigationView3.setItemTextColor(new ColorStateList(states, new int[]{nw.ink, nw.muted}));

        BottomNavigationView bottomNavigationView4 = bottomNav;
        if (bottomNavigationView4 == null) {
            Preconditions.throwUninitialized("bottomNav");
            throw null;
        }
        bottomNavigationView4.setItemActiveIndicatorColor(ColorStateList.valueOf(nw.primarySoft));

        BottomNavigationView bottomNavigationView5 = bottomNav;
        if (bottomNavigationView5 == null) {
            Preconditions.throwUninitialized("bottomNav");
            throw null;
        }
        // Keeps primary's RGB and sets alpha to (int)(0.12f * 255) = 30 (0x1E); for example,
        // primary 0xFF2E7D32 becomes a ripple of 0x1E2E7D32.
        bottomNavigationView5.setItemRippleColor(ColorStateList.valueOf((nw.primary & 16777215) | ((int) (0.12f * 255) << 24)));

        View view = offline;
        if (view == null) {
            Preconditions.throwUninitialized("offline");
            throw null;
        }
        view.setBackgroundColor(nw.background);

        ((TextView) findViewById(2131296567)).setTextColor(nw.ink);
        ((TextView) findViewById(2131296565)).setTextColor(nw.muted);

        View dot = findViewById(2131296564);

        // A new oval drawable is built on every call, so the dot always takes the current
        // primarySoft.
        GradientDrawable dotDrawable = new GradientDrawable();
        dotDrawable.setShape(GradientDrawable.OVAL);
        dotDrawable.setColor(nw.primarySoft);
        dot.setBackground(dotDrawable);

        ((ImageView) findViewById(2131296566)).setImageTintList(ColorStateList.valueOf(nw.primary));

        ((MaterialButton) findViewById(2131296610)).setBackgroundTintList(ColorStateList.valueOf(nw.primaryVariant));
    }

    /**
     * The cast truncates toward zero, so 10 dp at density 2.75 gives 27.5, which becomes 27 px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public final Palette getPalette() {
        Palette palette2 = this.palette;
        if (palette2 != null) {
            return palette2;
        }
        Preconditions.throwUninitialized("palette");
        throw null;
    }

    /**
     * The first call triggers the lazy initialiser held by prefs.
     */
    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefs.getValue();
    }

    /**
     * path is appended to the base with no separator, so it must not start with a slash. A
     * fragment such as "#fees" passes through unchanged.
     */
    public final void loadPath(String path) {
        View view = this.offline;
        if (view != null) {
            // The offline panel is hidden before every load started here.
            view.setVisibility(View.GONE);
            WebView webView = this.web;
            if (webView != null) {
                webView.loadUrl("https://learn.portal.example/".concat(path));
            } else {
                Preconditions.throwUninitialized("web");
                throw null;
            }
        } else {
            Preconditions.throwUninitialized("offline");
            throw null;
        }
    }

    /**
     * Fades only while the loader is visible. The end action runs after the 380 ms fade.
     */
    public final void hideLoader() {
        View view = this.loader;
        if (view != null) {
            // Only alpha is animated, so the loader keeps reporting VISIBLE during the fade; any
            // change to its visibility is left to the end action.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            View view2 = this.loader;
            if (view2 != null) {
                view2.animate().alpha(0.0f).setDuration(380).withEndAction(new MainActivityRunnable(this, 0)).start();
            } else {
                Preconditions.throwUninitialized("loader");
                throw null;
            }
        } else {
            Preconditions.throwUninitialized("loader");
            throw null;
        }
    }

    /**
     * Returns true only for the four branches that load a page. Both home ids, one for each login
     * state as chosen in syncNavSelection, load index.php. Unknown ids return false.
     */
    public final boolean handleNavItem(int id) {
        if (id == 2131296545 || id == 2131296543) {
            loadPath("index.php");
        } else if (id == 2131296544) {
            loadPath("index.php#fees");
        } else if (id == 2131296546) {
            loadPath("login.php");
        } else if (id == 2131296542) {
            loadPath("dashboard.php");
        } else if (id == 2131296541) {
            // Returns false even when menuController is null and no sheet opens.
            SettingsScreen sheetViewFactory = this.menuController;
            if (sheetViewFactory != null) {
                sheetViewFactory.showDialog(new SettingsContentBuilder(sheetViewFactory, 16));
            }
            // Items that open a sheet are not kept selected
            return false;
        } else if (id == 2131296540) {
            SettingsScreen sheetViewFactory2 = this.menuController;
            if (sheetViewFactory2 != null) {
                sheetViewFactory2.showDialog(new SettingsContentBuilder(sheetViewFactory2, 17));
            }
            return false;
        } else {
            return false;
        }
        return true;
    }

    /**
     * URIs with the intent scheme are parsed as intents, made browsable and stripped of any
     * component or selector; anything else is opened with ACTION_VIEW. Either starts in a new task.
     * Any failure, including no app to handle the link, ends in a short toast.
     */
    public final void openExternal(Uri url) {
        try {
            Intent intent;
            if (Preconditions.areEqual(url.getScheme(), "intent")) {
                // parseUri throws on a malformed intent URI, and the catch below turns that into
                // the toast.
                intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME);
                // A link may only reach activities that accept browsable links, never a named one
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                // Every other scheme, including http, https and mailto, goes to whatever app
                // handles ACTION_VIEW for it.
                intent = new Intent("android.intent.action.VIEW", url);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception ignored) {
            Toast.makeText(this, "No app found to open this link", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works only when the WebView has a URL that contains the portal host; otherwise it returns
     * without passing the callback on. The script reads the page's CSS custom properties (trimmed,
     * empty when unset), data-mode (default 'light') and data-theme (default 'emerald'). It
     * reports loggedIn when a logout link exists, admin when the top header links into admin/, and
     * the trimmed text of the header's .who element as the name. evaluateJavascript delivers the
     * returned string JSON-encoded to LoginCheckCallback.
     */
    public final void fetchPageTheme(SheetContent callback) {
        WebView webView = this.web;
        if (webView == null) {
            Preconditions.throwUninitialized("web");
            throw null;
        }
        String url = webView.getUrl();
        if (url == null) {
            return;
        }
        // This is a substring test on the whole URL, not a host comparison.
        if (StringUtils.contains(url, "learn.portal.example")) {
            WebView webView2 = this.web;
            if (webView2 != null) {
                webView2.evaluateJavascript("(function(){var d=document.documentElement,cs=getComputedStyle(d);function v(n){return (cs.getPropertyValue(n)||'').trim()}\nvar who=document.querySelector('header.top .who');\nreturn JSON.stringify({pri:v('--pri'),pri2:v('--pri2'),acc:v('--acc'),bg:v('--bg'),card:v('--card'),ink:v('--ink'),muted:v('--muted'),line:v('--line'),priSoft:v('--pri-soft'),\nmode:d.dataset.mode||'light',theme:d.dataset.theme||'emerald',\nloggedIn:!!document.querySelector('a[href*=\"logout.php\"]'),admin:!!document.querySelector('header.top a[href*=\"admin/\"]'),name:who?who.textContent.trim():''});})()", new LoginCheckCallback(url, this, callback));
            } else {
                Preconditions.throwUninitialized("web");
                throw null;
            }
        }
    }

    /**
     * Maps the URL to a menu id. Login, forgot-password and reset pages map to the login item; the
     * home path with fragment "fees" maps to the fees item; the plain home path maps to the home
     * item for the current menu; anything else maps to the dashboard id. For example,
     * ".../index.php#fees" has path "/index.php" and fragment "fees", so it selects the fees item.
     * Nothing changes if the inflated menu lacks that id or it is already selected.
     */
    public final void syncNavSelection(String url) {
        int id;
        // A null URL, which is the case when setLoggedIn runs during onCreate before any load,
        // leaves the selection as is.
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null) {
            // Opaque URIs such as about:blank have no path, so they fall back to "/" and count as
            // home.
            path = "/";
        }
        boolean isHome = path.equals("/") || path.equals("/index.php");
        // endsWith also matches these page names under any directory.
        if (path.endsWith("login.php") || path.endsWith("forgot.php") || path.endsWith("reset_password.php")) {
            id = 2131296546;
        } else if (isHome && Preconditions.areEqual(uri.getFragment(), "fees")) {
            id = 2131296544;
        } else if (isHome) {
            id = Preconditions.areEqual(this.menuLoggedIn, Boolean.TRUE) ? 2131296543 : 2131296545;
        } else {
            id = 2131296542;
        }
        BottomNavigationView bottomNavigationView = this.bottomNav;
        if (bottomNavigationView == null) {
            Preconditions.throwUninitialized("bottomNav");
            throw null;
        }
        if (bottomNavigationView.getMenu().findItem(id) != null) {
            BottomNavigationView bottomNavigationView2 = this.bottomNav;
            if (bottomNavigationView2 == null) {
                Preconditions.throwUninitialized("bottomNav");
                throw null;
            }
            if (bottomNavigationView2.getSelectedItemId() != id) {
                // setSelectedItemId fires the item-selected listener synchronously, so the flag is
                // raised only for the length of that call.
                this.ignoreNavEvents = true;
                BottomNavigationView bottomNavigationView3 = this.bottomNav;
                if (bottomNavigationView3 != null) {
                    bottomNavigationView3.setSelectedItemId(id);
                    this.ignoreNavEvents = false;
                    return;
                }
                Preconditions.throwUninitialized("bottomNav");
                throw null;
            }
        }
    }

    /**
     * The splash implementation for the API level is installed before super.onCreate.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        (Build.VERSION.SDK_INT >= 31 ? new SplashImpl31(this) : new CompatImpl(this)).install();
        super.onCreate(bundle);

        // Without the "onboarded" flag the activity launches onboarding and finishes before
        // binding any view, so the later lifecycle calls find web null and skip their work.
        if (!getPrefs().getBoolean("onboarded", false)) {
            startActivity(new Intent(this, OnboardingActivity.class));
            finish();
            return;
        }

        setContentView(2131492892);

        View viewById = findViewById(2131296739);
        Preconditions.checkNotNullValue(viewById, "findViewById(...)");
        this.web = (WebView) viewById;
        View viewById2 = findViewById(2131296676);
        Preconditions.checkNotNullValue(viewById2, "findViewById(...)");
        this.swipe = (SwipeRefreshLayout) viewById2;

        View viewById3 = findViewById(2131296330);
        Preconditions.checkNotNullValue(viewById3, "findViewById(...)");
        this.header = viewById3;

        View viewById4 = findViewById(2131296338);
        Preconditions.checkNotNullValue(viewById4, "findViewById(...)");
        this.backBtn = (ImageButton) viewById4;

        View viewById5 = findViewById(2131296422);
        Preconditions.checkNotNullValue(viewById5, "findViewById(...)");
        this.eyebrow = (TextView) viewById5;

        View viewById6 = findViewById(2131296602);
        Preconditions.checkNotNullValue(viewById6, "findViewById(...)");
        this.progress = (LinearProgressIndicator) viewById6;

        View viewById7 = findViewById(2131296563);
        Preconditions.checkNotNullValue(viewById7, "findViewById(...)");
        this.offline = viewById7;

        View viewById8 = findViewById(2131296477);
        Preconditions.checkNotNullValue(viewById8, "findViewById(...)");
        this.loader = viewById8;

        View viewById9 = findViewById(2131296346);
        Preconditions.checkNotNullValue(viewById9, "findViewById(...)");
        this.bottomNav = (BottomNavigationView) viewById9;

        this.menuController = new SettingsScreen(this);

        this.loggedIn = getPrefs().getBoolean("loggedIn", false);
        this.admin = getPrefs().getBoolean("admin", false);
        String name = getPrefs().getString("name", "");
        // getString can still return null if the stored value is null, so userName is kept
        // non-null.
        this.userName = name == null ? "" : name;

        // A stored palette is parsed as JSON over the defaults for the current night mode; uiMode
        // & 48 isolates the night bits, and 32 means night. Malformed JSON or a null result from
        // fromJson falls back to the plain defaults.
        String string = getPrefs().getString("palette", null);
        Palette p = null;
        if (string != null) {
            try {
                JSONObject json = new JSONObject(string);

                boolean night = (getResources().getConfiguration().uiMode & 48) == 32;

                p = PaletteFactory.fromJson(json, PaletteFactory.defaults(night));
            } catch (Exception ignored) {
            }
            if (p == null) {

                boolean night2 = (getResources().getConfiguration().uiMode & 48) == 32;
                p = PaletteFactory.defaults(night2);
            }
        } else {

            boolean night3 = (getResources().getConfiguration().uiMode & 48) == 32;
            p = PaletteFactory.defaults(night3);
        }

        // palette is set before applyPalette, so that first call animates between equal colors.
        this.palette = p;
        applyPalette(getPalette());
        // menuLoggedIn is still null here, so this always inflates one of the two menus.
        setLoggedIn(this.loggedIn);

        ImageButton imageButton = this.backBtn;
        if (imageButton == null) {
            Preconditions.throwUninitialized("backBtn");
            throw null;
        }

        imageButton.setOnClickListener(new MainActivityClickListener(this, 0));

        findViewById(2131296608).setOnClickListener(new MainActivityClickListener(this, 1));

        findViewById(2131296514).setOnClickListener(new MainActivityClickListener(this, 2));

        ((MaterialButton) findViewById(2131296610)).setOnClickListener(new MainActivityClickListener(this, 3));

        SwipeRefreshLayout swipeRefreshLayout = this.swipe;
        if (swipeRefreshLayout == null) {
            Preconditions.throwUninitialized("swipe");
            throw null;
        }

        swipeRefreshLayout.setOnRefreshListener(new MainActivityCallback(this, 1));

        SwipeRefreshLayout swipeRefreshLayout2 = this.swipe;
        if (swipeRefreshLayout2 == null) {
            Preconditions.throwUninitialized("swipe");
            throw null;
        }
        swipeRefreshLayout2.setOnChildScrollUpCallback(new MainActivityCallback(this, 2));

        BottomNavigationView bottomNavigationView = this.bottomNav;
        if (bottomNavigationView == null) {
            Preconditions.throwUninitialized("bottomNav");
            throw null;
        }
        bottomNavigationView.setOnItemSelectedListener(new MainActivityCallback(this, 3));

        BottomNavigationView bottomNavigationView2 = this.bottomNav;
        if (bottomNavigationView2 == null) {
            Preconditions.throwUninitialized("bottomNav");
            throw null;
        }
        bottomNavigationView2.setOnItemReselectedListener(new MainActivityCallback(this, 4));

        WebView webView = this.web;
        if (webView == null) {
            Preconditions.throwUninitialized("web");
            throw null;
        }

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage must stay on: fetchPageTheme and setDarkMode run scripts, and
        // setDarkMode writes to localStorage. Zoom, file access and extra windows are all switched
        // off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);

        String userAgentString = settings.getUserAgentString();
        // The stock user agent is kept, with the app token appended to it.
        settings.setUserAgentString(userAgentString + " LearnPortalApp/1.0.0");

        // Where supported, algorithmic darkening is turned off, so dark colors come only from the
        // page's own data-mode, which setDarkMode sets.
        if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebView webView2 = this.web;
            if (webView2 == null) {
                Preconditions.throwUninitialized("web");
                throw null;
            }
            WebSettings settings2 = webView2.getSettings();

            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings2, false);
        }

        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        WebView webView3 = this.web;
        if (webView3 != null) {
            // Third-party cookies are accepted for this WebView only; first-party cookies were
            // enabled globally on the line above.
            instance.setAcceptThirdPartyCookies(webView3, true);
            if (WebViewFeature.isFeatureSupported("DOCUMENT_START_SCRIPT")) {
                try {
                    WebView webView4 = this.web;
                    if (webView4 == null) {
                        Preconditions.throwUninitialized("web");
                        throw null;
                    }

                    String origin = "https://learn.portal.example";
                    // The origin rule matches only this exact https origin, so subdomains and
                    // plain http pages do not receive the document-start script.
                    Set<String> allowedOriginRules = Collections.singleton(origin);
                    Preconditions.checkNotNullValue(allowedOriginRules, "singleton(...)");
                    WebViewCompat.addDocumentStartJavaScript(webView4, MainWebViewClient.APP_CSS, allowedOriginRules);
                    this.documentStartScriptEnabled = true;
                } catch (Exception ignored) {
                    // Any failure leaves the flag false.
                    this.documentStartScriptEnabled = false;
                }
            }

            WebView webView5 = this.web;
            if (webView5 == null) {
                Preconditions.throwUninitialized("web");
                throw null;
            }
            webView5.setOverScrollMode(View.OVER_SCROLL_NEVER);

            View verticalScrollbarView = this.web;
            if (verticalScrollbarView == null) {
                Preconditions.throwUninitialized("web");
                throw null;
            }
            verticalScrollbarView.setVerticalScrollBarEnabled(false);

            WebView webView6 = this.web;
            if (webView6 == null) {
                Preconditions.throwUninitialized("web");
                throw null;
            }
            webView6.setWebViewClient(new MainWebViewClient(this));

            WebView webView7 = this.web;
            if (webView7 == null) {
                Preconditions.throwUninitialized("web");
                throw null;
            }
            webView7.setWebChromeClient(new MainWebChromeClient(this));

            WebView webView8 = this.web;
            if (webView8 == null) {
                Preconditions.throwUninitialized("web");
                throw null;
            }
            webView8.setDownloadListener(new DownloadStartListener(this));

            // Pulses a view's alpha between 1 and 0.55 every 900 ms; repeat mode 2 is REVERSE and
            // a count of -1 is INFINITE.
            android.animation.ObjectAnimator ofFloat = android.animation.ObjectAnimator.ofFloat(findViewById(2131296479), View.ALPHA, 1.0f, 0.55f);
            ofFloat.setDuration(900);
            ofFloat.setRepeatMode(2);
            ofFloat.setRepeatCount(-1);
            ofFloat.start();
            this.pulseAnim = ofFloat;

            boolean restored = false;
            if (bundle != null) {
                WebView webView9 = this.web;
                if (webView9 == null) {
                    Preconditions.throwUninitialized("web");
                    throw null;
                }
                // restoreState returns null when the bundle holds no WebView state, and in that
                // case the start URL is loaded instead.
                if (webView9.restoreState(bundle) != null) {
                    restored = true;
                }
            }

            if (!restored) {
                WebView webView10 = this.web;
                if (webView10 == null) {
                    Preconditions.throwUninitialized("web");
                    throw null;
                }
                webView10.loadUrl(resolveStartUrl(getIntent()));
            } else {
                // A restored WebView may not start a fresh page load, so the loader is faded here
                // directly.
                hideLoader();
            }

            View viewById10 = this.loader;
            if (viewById10 != null) {
                // Posted through the loader view to run on the UI thread 12 seconds after
                // onCreate.
                viewById10.postDelayed(new MainActivityRunnable(this, 1), 12000L);
                // The back handler is tied to this activity's lifecycle and is removed when the
                // activity is destroyed.
                getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this));
                return;
            } else {
                Preconditions.throwUninitialized("loader");
                throw null;
            }
        } else {
            Preconditions.throwUninitialized("web");
            throw null;
        }
    }

    /**
     * Accepts only http or https links whose host, ignoring case, is the portal host or one of its
     * subdomains, and always rewrites them to https. The leading dot in the suffix check makes a
     * host that merely ends in the same letters without a dot boundary fail. Returns null for
     * everything else, including a missing scheme or host.
     */
    private static String portalLink(Uri data) {
        if (data == null) {
            return null;
        }
        String scheme = data.getScheme();
        String host = data.getHost();
        if (scheme == null || host == null) {
            return null;
        }
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
            return null;
        }
        String h = host.toLowerCase(Locale.ROOT);
        if (!h.equals("learn.portal.example") && !h.endsWith(".learn.portal.example")) {
            return null;
        }
        return data.buildUpon().scheme("https").build().toString();
    }

    /**
     * With no usable deep link, the fallback depends on loggedIn; refreshPage passes null to get
     * exactly this fallback.
     */
    public final String resolveStartUrl(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data != null) {
            String string = portalLink(data);
            if (string != null) {
                Preconditions.checkNotNullValue(string, "toString(...)");
                return string;
            }
        }
        return loggedIn ? "https://learn.portal.example/dashboard.php" : "https://learn.portal.example/";
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // A link sent to the running activity is loaded in the existing WebView; intents with no
        // data or a non-portal link are ignored.
        Preconditions.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            String link = portalLink(data);
            if (link != null) {
                WebView webView = this.web;
                if (webView != null) {
                    webView.loadUrl(link);
                } else {
                    Preconditions.throwUninitialized("web");
                    throw null;
                }
            }
        }
    }

    public final void refreshPage() {
        View view = this.offline;
        if (view != null) {
            view.setVisibility(View.GONE);
            WebView webView = this.web;
            if (webView == null) {
                Preconditions.throwUninitialized("web");
                throw null;
            }
            String url2 = webView.getUrl();
            // When nothing has loaded yet, for example after a first load failed, reload has
            // nothing to repeat, so the start URL is loaded instead.
            if (url2 == null || StringUtils.isBlank(url2) || Preconditions.areEqual(url2, "about:blank")) {
                WebView webView2 = this.web;
                if (webView2 != null) {
                    webView2.loadUrl(resolveStartUrl(null));
                    return;
                } else {
                    Preconditions.throwUninitialized("web");
                    throw null;
                }
            }
            WebView webView3 = this.web;
            if (webView3 != null) {
                webView3.reload();
            } else {
                Preconditions.throwUninitialized("web");
                throw null;
            }
        } else {
            Preconditions.throwUninitialized("offline");
            throw null;
        }
    }

    /**
     * Stores the mode under 'mt-mode' in localStorage, where a storage error is swallowed by the
     * script's catch, and sets data-mode on the root element at once so the page restyles without
     * a reload.
     */
    public final void setDarkMode(boolean dark) {
        WebView webView = this.web;
        if (webView != null) {
            webView.evaluateJavascript("(function(){try{localStorage.setItem('mt-mode','" + (dark ? "dark" : "light") + "')}catch(e){}document.documentElement.dataset.mode='" + (dark ? "dark" : "light") + "';})()", new MainActivityValueCallback(this, 0));
        } else {
            Preconditions.throwUninitialized("web");
            throw null;
        }
    }

    /**
     * Rebuilds the bottom menu only when the argument differs from menuLoggedIn, which holds the
     * argument of the last call. menuLoggedIn starts null, so the first call always inflates a
     * menu. After inflating, the selection is matched to the current page again.
     */
    public final void setLoggedIn(boolean loggedIn) {
        if (Preconditions.areEqual(this.menuLoggedIn, Boolean.valueOf(loggedIn))) {
            return;
        }
        this.menuLoggedIn = Boolean.valueOf(loggedIn);
        // The flag covers both the clear and the inflate, because changing the menu can change the
        // selected item.
        this.ignoreNavEvents = true;
        BottomNavigationView bottomNavigationView = this.bottomNav;
        if (bottomNavigationView == null) {
            Preconditions.throwUninitialized("bottomNav");
            throw null;
        }
        bottomNavigationView.getMenu().clear();
        BottomNavigationView bottomNavigationView2 = this.bottomNav;
        if (bottomNavigationView2 == null) {
            Preconditions.throwUninitialized("bottomNav");
            throw null;
        }

        // The second resource is the logged-in menu and the first is the logged-out menu.
        bottomNavigationView2.inflateMenu(loggedIn ? 2131623937 : 2131623936);
        this.ignoreNavEvents = false;

        WebView webView = this.web;
        if (webView == null) {
            Preconditions.throwUninitialized("web");
            throw null;
        }
        // The newly inflated menu has its own default selection, so it is matched to the current
        // page again.
        syncNavSelection(webView.getUrl());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Preconditions.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        WebView webView = this.web;
        // web is null after the onboarding redirect, and then nothing is saved.
        if (webView != null) {
            webView.saveState(bundle);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        WebView webView = this.web;
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        WebView webView = this.web;
        if (webView != null) {
            webView.onPause();
            // Cookies are written to persistent storage each time the activity pauses.
            CookieManager.getInstance().flush();
        }
    }

    @Override
    public final void onDestroy() {
        // Only the onboarding redirect leaves web null here; the WebView stops loading before it
        // is destroyed, and super.onDestroy runs last.
        if (this.web != null) {
            WebView webView = this.web;
            if (webView == null) {
                Preconditions.throwUninitialized("web");
                throw null;
            }
            webView.stopLoading();
            WebView webView2 = this.web;
            if (webView2 == null) {
                Preconditions.throwUninitialized("web");
                throw null;
            }
            webView2.destroy();
        }
        super.onDestroy();
    }
}
