/*
 * Script result callback for the main activity. It ignores the value it receives and asks the
 * activity to fetch the page theme. The only difference between the branches is the
 * ActivityLazyInit kind passed: 1 for kind 0, and 2 otherwise.
 */
package app.activity;

import android.webkit.ValueCallback;

import com.zalrelia.courses.MainActivity;

import app.util.Preconditions;

public final class MainActivityValueCallback implements ValueCallback {

    public final int kind;

    public final MainActivity activity;

    public MainActivityValueCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                Preconditions.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.fetchPageTheme(new ActivityLazyInit(mainActivity, 1));
                return;
            }
            // Any kind other than 0 takes this branch.
            default: {
                MainActivity mainActivity2 = this.activity;
                Preconditions.checkNotNullParameter(mainActivity2, "this$0");
                mainActivity2.fetchPageTheme(new ActivityLazyInit(mainActivity2, 2));
                return;
            }
        }
    }
}
