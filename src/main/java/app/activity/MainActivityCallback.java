package app.activity;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.zalrelia.courses.MainActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationBarView;

import app.util.Preconditions;

/**
 * Kind 0 handles a permission result; any other kind handles a file chooser result.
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
                int flag = MainActivity.DEFAULT_FLAG;
                MainActivity mainActivity = this.activity;
                Preconditions.checkNotNullParameter(mainActivity, "this$0");
                if (granted) {
                    DownloadTask downloadTask = mainActivity.helper;
                    if (downloadTask != null) {
                        downloadTask.invoke();
                    }
                }
                // The pending download is cleared whether or not permission was granted, so a
                // denial never runs it later.
                mainActivity.helper = null;
                return;
            }
            default: {
                // File chooser result handed back to the web page
                ActivityResult result = (ActivityResult) obj;
                int flag = MainActivity.DEFAULT_FLAG;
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
}
