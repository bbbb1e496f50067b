/*
 * Click handler tied to a SettingsScreen, which acts on the owner's current dialog or its host
 * activity. The constructor fixes a kind, the owner and a payload, and onClick reads all three on
 * each click. Action entries close the owner's open sheet before running their SheetContent, so
 * the action runs with no sheet showing. Theme tiles push the theme key into the page loaded in
 * the host's WebView.
 */
package app.activity;

import android.view.View;
import android.webkit.WebView;

import com.zalrelia.courses.MainActivity;

import app.function.SheetContent;
import app.util.Preconditions;
import sheet.SheetDialog;

/** Kind 0 dismisses the open sheet and runs an action; any other kind applies a site theme. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsScreen owner;
    public final Object payload;

    public ActionClickListener(SettingsScreen owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.payload;
        SettingsScreen sheetViewFactory = this.owner;
        // Kind 0 expects a SheetContent payload and any other kind a SiteTheme. A mismatched payload
        // fails its cast with ClassCastException.
        switch (this.kind) {
            case 0:
                Preconditions.checkNotNullParameter(sheetViewFactory, "this$0");
                Preconditions.checkNotNullParameter((SheetContent) obj, "$onClick");
                // The dialog is null when no sheet is showing; in that case the action still runs.
                SheetDialog bottomSheetDialog = (SheetDialog) sheetViewFactory.dialog;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                ((SheetContent) obj).invoke();
                return;
            default:
                Preconditions.checkNotNullParameter(sheetViewFactory, "this$0");
                SiteTheme siteTheme = (SiteTheme) obj;
                Preconditions.checkNotNullParameter(siteTheme, "$t");
                MainActivity mainActivity = (MainActivity) sheetViewFactory.host;
                String str = siteTheme.key;
                Preconditions.checkNotNullParameter(str, "key");
                WebView webView = mainActivity.web;
                // The throw null ends this branch, so webView is known to be non-null below.
                if (webView == null) {
                    Preconditions.throwUninitialized("web");
                    throw null;
                }
                // The script stores the key in the page's localStorage under mt-theme, ignoring
                // storage errors, and then sets data-theme on the root element so the current
                // document takes the theme without a reload.
                webView.evaluateJavascript("(function(){try{localStorage.setItem('mt-theme','" + str + "')}catch(e){}document.documentElement.dataset.theme='" + str + "';})()", new MainActivityValueCallback(mainActivity, 1));
                return;
        }
    }
}
