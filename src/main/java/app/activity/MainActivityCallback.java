package app.activity;

import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.zalrelia.courses.MainActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationBarView;

import app.util.Preconditions;

/**
 * Kind 0 handles a permission result and kind 5 a file chooser result. Kinds 1 to 4 serve the pull
 * to refresh (1, 2) and the bottom menu (3, 4) through their listener methods.
 */
public final class MainActivityCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, SwipeRefreshLayout.OnChildScrollUpCallback, NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {

    public final int kind;

    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                // Storage permission result for a pending download
                boolean granted = ((Boolean) obj).booleanValue();
                MainActivity mainActivity = this.activity;
                Preconditions.checkNotNullParameter(mainActivity, "this$0");
                if (granted) {
                    DownloadTask downloadTask = mainActivity.pendingDownload;
                    if (downloadTask != null) {
                        downloadTask.invoke();
                    }
                }
                // The pending download is cleared whether or not permission was granted, so a
                // denial never runs it later.
                mainActivity.pendingDownload = null;
                return;
            }
            default: {
                // File chooser result handed back to the web page
                ActivityResult result = (ActivityResult) obj;
                MainActivity mainActivity2 = this.activity;
                Preconditions.checkNotNullParameter(mainActivity2, "this$0");
                Preconditions.checkNotNullParameter(result, "res");
                ValueCallback valueCallback = mainActivity2.filePathCallback;
                if (valueCallback != null) {
                    // parseResult turns the activity result into the URI array for the page and
                    // yields null when the chooser was cancelled.
                    valueCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData()));
                }
                // Cleared after delivery so the WebView callback is never invoked twice.
                mainActivity2.filePathCallback = null;
                return;
            }
        }
    }

    @Override
    public final void onRefresh() {
        this.activity.refreshPage();
    }

    /** The pull starts a refresh only while the page is scrolled to its top. */
    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        return this.activity.web.getScrollY() > 0;
    }

    /**
     * A tap loads the item's page, and only items that load one become selected. Selections made
     * by code only follow the page, so they load nothing and always take.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        if (this.activity.ignoreNavEvents) {
            return true;
        }
        return this.activity.handleNavItem(item.getItemId());
    }

    /** A tap on the selected item loads its page again, e.g. the dashboard from inside a course. */
    @Override
    public final void onNavigationItemReselected(MenuItem item) {
        if (!this.activity.ignoreNavEvents) {
            this.activity.handleNavItem(item.getItemId());
        }
    }
}
