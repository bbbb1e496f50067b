package app.activity;

import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.zalrelia.courses.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import app.function.SheetContent;
import app.util.Preconditions;

/**
 * Kind 0 handles back for MainActivity and kind 1 for a FragmentManager; the boolean constructor
 * sets only enabled.
 */
public final class BackPressHandler {

    public SheetContent enabledCallback;

    public int kind;

    public Object owner;

    public boolean enabled;

    public final CopyOnWriteArrayList cancellables;

    public BackPressHandler(FragmentManager fragmentManager) {
        this(false);
        this.kind = 1;
        this.owner = fragmentManager;
    }

    public BackPressHandler(MainActivity mainActivity) {
        this(true);
        this.kind = 0;
        this.owner = mainActivity;
    }

    public BackPressHandler(boolean enabled) {
        this.enabled = enabled;
        this.cancellables = new CopyOnWriteArrayList<>();
    }

    public final void onBackPressed() {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.owner;
                WebView webView = mainActivity.webView;
                if (webView == null) {
                    Preconditions.throwUninitialized("web");
                    throw null;
                }
                if (webView.canGoBack()) {
                    WebView webView2 = mainActivity.webView;
                    if (webView2 == null) {
                        Preconditions.throwUninitialized("web");
                        throw null;
                    }
                    webView2.goBack();
                } else {
                    // A second back press within two seconds closes the activity
                    long now = SystemClock.elapsedRealtime();
                    // Example: presses at 10,000 ms and 11,500 ms close the activity; a second
                    // press at 12,500 ms only restarts the window.
                    if (now - mainActivity.lastBackPressTime < 2000L) {
                        mainActivity.finish();
                    } else {
                        // Every press that does not close the activity starts a new window and
                        // shows the toast.
                        mainActivity.lastBackPressTime = now;
                        Toast.makeText(mainActivity, 2131820719, 0).show();
                    }
                }
                return;
            }
            default: {
                FragmentManager fragmentManager = (FragmentManager) this.owner;
                fragmentManager.y(true);
                if (fragmentManager.h_2.enabled) {
                    fragmentManager.M();
                } else {
                    fragmentManager.g.c();
                }
                return;
            }
        }
    }
}
