/*
 * Routes each frame of a value animation to one of three targets, chosen by the kind given at
 * construction. Kind 0 redraws the parent of the container view held by a handler's owner. Kind 1
 * applies a float value as a view's alpha. Any other kind applies an integer color to the activity
 * header and the status bar.
 */
package app.web;

import android.animation.ValueAnimator;
import android.view.View;

import actionbar.DecorActionBar;
import common.FadeTarget;
import support.SharedHandler;

import com.zalrelia.courses.MainActivity;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This constructor always selects kind 0 with the handler as the target.
     */
    public AnimationUpdateListener(SharedHandler handler, View view) {
        this.kind = 0;
        this.target = handler;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((View) ((DecorActionBar) ((SharedHandler) target).owner).containerView.getParent()).invalidate();
                return;
            case 1: {
                FadeTarget fadeTarget = (FadeTarget) target;
                // Kind 1 needs an animator that produces Float values, and each value becomes the
                // view's alpha directly.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                fadeTarget.view.setAlpha(floatValue);
                return;
            }
            default: {
                MainActivity activity = (MainActivity) target;
                Object animatedValue = valueAnimator.getAnimatedValue();
                // The animator must produce Integer values, or this cast fails. The same color
                // tints both header and status bar so they change together.
                int intValue = (Integer) animatedValue;
                View appBar = activity.header;
                appBar.setBackgroundColor(intValue);
                activity.getWindow().setStatusBarColor(intValue);
                return;
            }
        }
    }
}
