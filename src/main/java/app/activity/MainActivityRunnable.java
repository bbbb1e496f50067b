/*
 * Runnable that hides the main activity's loading view. Kind 0 does this directly, hiding the
 * loader and cancelling its pulse animation. Any other kind delegates to hideLoader.
 */
package app.activity;

import android.animation.Animator;
import android.view.View;

import com.zalrelia.courses.MainActivity;

import app.util.Preconditions;

public final class MainActivityRunnable implements Runnable {

    public final int kind;

    public final MainActivity activity;

    public MainActivityRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                Preconditions.checkNotNullParameter(mainActivity, "this$0");
                View view = mainActivity.loader;
                if (view != null) {
                    // The loader no longer takes layout space.
                    view.setVisibility(View.GONE);
                    // The loader is hidden whether or not a pulse animator exists; only a present
                    // one is cancelled.
                    Animator animator = mainActivity.pulseAnim;
                    if (animator != null) {
                        animator.cancel();
                        return;
                    }
                    return;
                }
                // A null loader means the view has not been set yet, so this throws.
                Preconditions.throwUninitialized("loader");
                throw null;
            }
            default: {
                Preconditions.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.hideLoader();
                return;
            }
        }
    }
}
