/*
 * Drives the main activity's chrome from the WebView's navigation and load events. Each history
 * update toggles the back button, moves the header text to make room for it, keeps the screen on
 * during exam pages and syncs the navigation selection. Page start, commit and finish inject the
 * style script unless the activity uses a document start script. They also manage the progress
 * indicator, the refresh spinner, the theme fetch and the offline view. The shared loadFailed flag
 * carries a main-frame error from onReceivedError to onPageFinished. Link handling keeps the
 * allowed host and in-page schemes inside the WebView and sends everything else to another app.
 */
package app.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrelia.courses.MainActivity;
import com.zalrelia.courses.R;

import java.util.Locale;

public final class MainWebViewClient extends WebViewClient {
    /**
     * The idempotent style script that hides the site header and panel inside the app; run at page
     * start, commit and finish, or once as a document start script where the WebView supports it.
     */
    public static final String APP_CSS = "(function(){\nvar css='header.top{display:none!important}html{-webkit-tap-highlight-color:transparent}body{overscroll-behavior-y:none}.tpanel{display:none!important}';\nfunction add(){if(document.getElementById('mt-app-css'))return true;var r=document.head||document.documentElement;if(!r)return false;var s=document.createElement('style');s.id='mt-app-css';s.textContent=css;r.appendChild(s);return true;}\nif(!add()){var mo=new MutationObserver(function(){if(add())mo.disconnect();});mo.observe(document,{childList:true,subtree:true});}\ndocument.addEventListener('DOMContentLoaded',add);\n})();";

    public final MainActivity activity;

    public MainWebViewClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.webkit.WebViewClient
    public final void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
        MainActivity activity = this.activity;
        View backButton = activity.backBtn;
        backButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
        View headerView = activity.findViewById(R.id.headerText);
        // The cast assumes the header text sits in a FrameLayout. Its start margin is 58 dp beside
        // a visible back button and 20 dp when the button is gone.
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).setMarginStart(activity.dpToPx(webView.canGoBack() ? 58 : 20));
        headerView.requestLayout();
        // Any URL containing exam.php, even only in its query, keeps the screen awake. Every other
        // page clears the flag so it does not carry over.
        if (str.contains("exam.php")) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        activity.syncNavSelection(str);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageCommitVisible(WebView webView, String str) {
        MainActivity activity = this.activity;
        // This is skipped when a document start script is in use. Repeated runs at start, commit
        // and finish add the style only once, because the script returns early when its style
        // element already exists.
        if (!activity.documentStartScriptEnabled) {
            webView.evaluateJavascript(APP_CSS, null);
        }
        // The theme is fetched once the first paint is committed and again after a successful
        // finish.
        activity.fetchPageTheme(null);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        MainActivity activity = this.activity;
        View progressIndicator = activity.progress;
        progressIndicator.setVisibility(View.INVISIBLE);
        SwipeRefreshLayout swipeRefreshLayout = activity.swipe;
        swipeRefreshLayout.setRefreshing(false);
        if (!activity.documentStartScriptEnabled) {
            webView.evaluateJavascript(APP_CSS, null);
        }
        // onReceivedError sets loadFailed, so after a failed load this step is skipped and the
        // offline view stays visible.
        if (!activity.loadFailed) {
            View offlineView = activity.offline;
            offlineView.setVisibility(View.GONE);
            activity.fetchPageTheme(null);
            activity.hideLoader();
        }
        // Runs after every finished load, failed or not, so cookies are written to persistent
        // storage.
        CookieManager.getInstance().flush();
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        MainActivity activity = this.activity;
        // Cleared at each start so that an error from an earlier load cannot keep the offline view
        // up for this one.
        activity.loadFailed = false;
        View progressIndicator = activity.progress;
        progressIndicator.setVisibility(View.VISIBLE);
        if (!activity.documentStartScriptEnabled) {
            webView.evaluateJavascript(APP_CSS, null);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Failed images, scripts or frames are ignored; only a failed main document switches to
        // the offline view.
        if (webResourceRequest.isForMainFrame()) {
            MainActivity activity = this.activity;
            activity.loadFailed = true;
            SwipeRefreshLayout swipeRefreshLayout = activity.swipe;
            swipeRefreshLayout.setRefreshing(false);
            View progressIndicator = activity.progress;
            progressIndicator.setVisibility(View.INVISIBLE);
            View offlineView = activity.offline;
            // Alpha starts at 0 before the view is shown, so the 250 ms animation fades it in from
            // fully transparent.
            offlineView.setAlpha(0.0f);
            View offlineView2 = activity.offline;
            offlineView2.setVisibility(View.VISIBLE);
            View offlineView3 = activity.offline;
            offlineView3.animate().alpha(1.0f).setDuration(250L).start();
            activity.hideLoader();
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url = webResourceRequest.getUrl();
        String scheme = url.getScheme();
        // A link with no scheme is left to the WebView.
        if (scheme == null) {
            return false;
        }
        // Lowercasing with the root locale makes HTTPS or Http match, whatever the device
        // language.
        String lowerCase = scheme.toLowerCase(Locale.ROOT);
        // Web loads in subframes are never redirected, so embedded frames from any host load in
        // place.
        if (!webResourceRequest.isForMainFrame() && (lowerCase.equals("http") || lowerCase.equals("https"))) {
            return false;
        }
        if (lowerCase.equals("https") || lowerCase.equals("http")) {
            String host = url.getHost();
            // Main-frame web links stay in the app only for learn.portal.example and its subdomains.
            // The leading dot stops a host like xlearn.portal.example from matching.
            if (host != null && (host.equals("learn.portal.example") || host.endsWith(".learn.portal.example"))) {
                return false;
            }
        }
        // blob, data, about and javascript links stay in the WebView. Other schemes such as mailto
        // or tel fall through to the external handler, and so does a main-frame web link to any
        // other host.
        switch (lowerCase) {
            case "blob":
                return false;
            case "data":
                return false;
            case "about":
                return false;
            case "javascript":
                return false;
            default:
                break;
        }
        // Everything else is handed to another app
        activity.openExternal(url);
        // Returning true cancels the WebView's own load, so the current page stays shown.
        return true;
    }
}
