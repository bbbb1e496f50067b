/*
 * Runs a welcome carousel: onCreate inflates the layout, gives the pager an adapter, transformer
 * and page-change callback that each receive this activity, attaches click listeners to the skip
 * and next buttons, then draws the indicators for the start page. selectPage rebuilds the dot row
 * and button label from the pages list, and finishOnboarding records completion in private shared
 * preferences before handing off to MainActivity.
 */
package com.zalrelia.courses;

import app.activity.OnboardingClickListener;
import onboarding.OnboardingPageChangeCallback;
import app.activity.OnboardingPagerAdapter;
import app.activity.Page;
import ui.PagerTransformer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.List;


/**
 * Three-screen welcome carousel. Finishing onboarding sets the "onboarded"
 * flag and launches {@link MainActivity}.
 */
public final class OnboardingActivity extends AppCompatActivity {

    public static final int START_PAGE = 0;

    public ViewPager2 pager;
    public LinearLayout dotsContainer;
    public MaterialButton nextButton;

    /**
     * List order sets how many dots are drawn and which index counts as the last page;
     * Arrays.asList gives a fixed-size list, so entries can be replaced but not added or removed.
     */
    public final List<Page> pages = Arrays.asList(
            new Page(R.drawable.onboarding_welcome, "Welcome to Examcraft",
                    "Prepare for MRCS with ", "quiet confidence.",
                    "Curated, exam-faithful questions with clear explanations, key concepts and linked notes — built to take you from revision to results."),
            new Page(R.drawable.onboarding_exams, "Timed mock exams",
                    "Rehearse the ", "real thing.",
                    "Choose your subject, question count and time limit. Flag, review and resume — exactly like exam day."),
            new Page(R.drawable.onboarding_analytics, "Smart analytics",
                    "Know exactly ", "where to focus.",
                    "Weak-subject insights, progress per topic and one-tap retries keep every study session purposeful."));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        pager = findViewById(R.id.onboardingPager);
        dotsContainer = findViewById(R.id.dots);
        nextButton = findViewById(R.id.btnNext);

        pager.setAdapter(new OnboardingPagerAdapter(this));
        pager.setPageTransformer(new PagerTransformer(2));
        pager.registerOnPageChangeCallback(new OnboardingPageChangeCallback(this));

        // Both buttons use the same listener class, told apart only by the integer argument, 0 for
        // skip and 1 for next.
        findViewById(R.id.btnSkip).setOnClickListener(new OnboardingClickListener(this, 0));
        nextButton.setOnClickListener(new OnboardingClickListener(this, 1));

        // Populates the dot row and button label for index 0 at startup.
        selectPage(START_PAGE);
    }

    /** Marks onboarding as done and hands off to the main experience. */
    public final void finishOnboarding() {
        // apply writes the flag asynchronously under the "onboarded" key of the "zalrelia"
        // preferences file.
        getSharedPreferences("zalrelia", MODE_PRIVATE).edit().putBoolean("onboarded", true).apply();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing removes this screen from the back stack, so back from MainActivity does not
        // return to the carousel.
        finish();
    }

    /** Updates the indicator dots and the primary button label for {@code index}. */
    public final void selectPage(int index) {
        ViewGroup dots = dotsContainer;
        // Clearing first keeps repeated calls from stacking extra dots.
        dots.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(this);
            boolean active = i == index;
            // Sizes are in dp scaled to pixels; at density 2 an active dot is 52 px wide, an
            // inactive one 16 px, each 16 px high with a 16 px end margin.
            int width = (int) ((active ? 26 : 8) * density);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(width, (int) (8 * density));
            params.setMarginEnd((int) (8 * density));
            dot.setLayoutParams(params);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.onb_dot_active);
            // mutate gives each dot its own drawable state, so tinting one does not recolor the
            // others.
            dot.setBackground(drawable != null ? drawable.mutate() : null);
            dot.getBackground().setTint(ContextCompat.getColor(this, active ? R.color.colorPrimary : R.color.colorOnSurfaceVariant));
            dot.setAlpha(active ? 1f : 0.35f);
            ViewGroup dotsRow = dotsContainer;
            dotsRow.addView(dot);
        }
        TextView next = nextButton;
        // With three pages only index 2 shows the start label; every other index shows next.
        next.setText(index == pages.size() - 1 ? R.string.onb_cta_start : R.string.onb_cta_next);
    }
}
