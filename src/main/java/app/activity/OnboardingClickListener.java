/*
 * Click handler for the onboarding buttons. Kind 0 ends onboarding at once. Any other kind moves
 * the pager one page forward, or ends onboarding when the current page is not below
 * ListUtils.lastIndex(pages).
 */
package app.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zalrelia.courses.OnboardingActivity;

import app.collections.ListUtils;
import app.util.Preconditions;

public final class OnboardingClickListener implements View.OnClickListener {

    public final int kind;

    public final OnboardingActivity activity;

    public OnboardingClickListener(OnboardingActivity onboardingActivity, int kind) {
        this.kind = kind;
        this.activity = onboardingActivity;
    }

    @Override
    public final void onClick(View view) {
        OnboardingActivity onboardingActivity = this.activity;
        switch (this.kind) {
            case 0: {
                Preconditions.checkNotNullParameter(onboardingActivity, "this$0");
                onboardingActivity.finishOnboarding();
                return;
            }
            default: {
                Preconditions.checkNotNullParameter(onboardingActivity, "this$0");
                ViewPager2 pager = onboardingActivity.pager;
                if (pager != null) {
                    // Advance to the next page, or finish on the last one
                    if (pager.getCurrentItem() < ListUtils.lastIndex(onboardingActivity.pages)) {
                        ViewPager2 pager2 = onboardingActivity.pager;
                        if (pager2 != null) {
                            // The pager is checked again for null before reading the current item
                            // and adding one to it.
                            pager2.setCurrentItem(pager2.getCurrentItem() + 1);
                            return;
                        } else {
                            Preconditions.throwUninitialized("pager");
                            throw null;
                        }
                    }
                    onboardingActivity.finishOnboarding();
                    return;
                }
                // Throws when the pager has not been set yet.
                Preconditions.throwUninitialized("pager");
                throw null;
            }
        }
    }
}
