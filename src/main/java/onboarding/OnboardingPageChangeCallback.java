package onboarding;

import androidx.viewpager2.widget.ViewPager2;

import com.zalrelia.courses.OnboardingActivity;

/** Redraws the dots and the Next label when the pager settles on a page. */
public final class OnboardingPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final OnboardingActivity activity;

    public OnboardingPageChangeCallback(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.selectPage(position);
    }
}
