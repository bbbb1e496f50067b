package app.activity;

import android.view.View;
import android.webkit.WebView;

import com.zalrelia.courses.MainActivity;

/** Kind 0 dismisses the open sheet and runs an action; any other kind applies a site theme. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SheetViewFactory owner;
    public final Object payload;

    public ActionClickListener(SheetViewFactory sheetViewFactory, Object obj, int i) {
        this.kind = i;
        this.owner = sheetViewFactory;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.payload;
        SheetViewFactory sheetViewFactory = this.owner;
        // Kind 0 expects a d1.a_2 payload and any other kind a SiteTheme. A mismatched payload
        // fails its cast with ClassCastException.
        switch (this.kind) {
            case 0:
                e1.d_2.e(sheetViewFactory, "this$0");
                e1.d_2.e((d1.a_2) obj, "$onClick");
                // The sheet is closed before the action runs. When no sheet is open, the action
                // still runs.
                x0.e_2 bottomSheetDialog = (x0.e_2) sheetViewFactory.dialog;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                ((d1.a_2) obj).b();
                return;
            default:
                e1.d_2.e(sheetViewFactory, "this$0");
                SiteTheme siteTheme = (SiteTheme) obj;
                e1.d_2.e(siteTheme, "$t");
                MainActivity mainActivity = (MainActivity) sheetViewFactory.host;
                String str = siteTheme.key;
                mainActivity.getClass();
                e1.d_2.e(str, "key");
                WebView webView = mainActivity.webView;
                if (webView == null) {
                    e1.d_2.g("web");
                    throw null;
                }
                // Stores the key under mt-theme so later page loads can read it, then sets
                // data-theme on the current page. The try keeps a storage failure from skipping
                // the second step.
                webView.evaluateJavascript("(function(){try{localStorage.setItem('mt-theme','" + str + "')}catch(e){}document.documentElement.dataset.theme='" + str + "';})()", new MainActivityValueCallback(mainActivity, 1));
                return;
        }
    }
}
