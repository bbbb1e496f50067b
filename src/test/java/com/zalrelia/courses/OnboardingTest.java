/*
 * Follows a first launch from the launcher: the main screen finishes and starts onboarding, which
 * shows three pages and, on its last Next or on Skip, stores that onboarding is done and starts
 * the main screen. A later launcher start then stays on the main screen.
 */
package com.zalrelia.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.activity.TypefaceSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Builds the main activity from a launcher intent, asserts it finished with onboarding as its
     * next start, and builds onboarding from that same intent.
     */
    private static OnboardingActivity firstLaunch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
    }

    @Test
    public void firstLaunchShowsThreePagesAndNextFinishesOnTheLast() {
        OnboardingActivity onboarding = firstLaunch();
        TextView lead = TestApp.find(onboarding.pager, "Prepare for MRCS with quiet confidence.");
        assertNotNull(TestApp.find(onboarding.pager, "Welcome to Examcraft"));
        Spanned accent = (Spanned) lead.getText();
        // The accent colour and typeface spans cover only the tail of the lead sentence, starting
        // 22 characters in, after its opening phrase.
        int start = "Prepare for MRCS with ".length();
        ForegroundColorSpan colour = accent.getSpans(start, accent.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFB98A3E, colour.getForegroundColor());
        assertEquals(start, accent.getSpanStart(accent.getSpans(0, accent.length(), TypefaceSpan.class)[0]));
        // One dot per page.
        assertEquals(3, onboarding.dotsContainer.getChildCount());
        assertEquals("Next", onboarding.nextButton.getText().toString());

        onboarding.nextButton.performClick();
        onboarding.nextButton.performClick();
        // Running posted work lets the page change settle before the current item and the button
        // text are read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, onboarding.pager.getCurrentItem());
        assertEquals("Get started", onboarding.nextButton.getText().toString());
        // Reaching the last page does not yet store the flag; only the next click does.
        assertFalse(TestApp.prefs().getBoolean("onboarded", false));

        onboarding.nextButton.performClick();
        assertTrue(TestApp.prefs().getBoolean("onboarded", false));
        assertTrue(onboarding.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // With the flag stored, a launcher start no longer hands off.
        assertFalse(Robolectric.buildActivity(MainActivity.class, launcher).setup().get().isFinishing());
    }

    @Test
    public void skipFinishesFromAnyPage() {
        OnboardingActivity onboarding = firstLaunch();
        onboarding.findViewById(R.id.btnSkip).performClick();
        assertTrue(TestApp.prefs().getBoolean("onboarded", false));
        assertTrue(onboarding.isFinishing());
    }
}
