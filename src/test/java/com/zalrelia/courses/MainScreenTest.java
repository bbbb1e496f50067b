/*
 * Covers the main screen from launch to teardown: the first page and web settings, the start-up
 * loader, a stored session and palette, incoming links, the chrome that follows page progress,
 * titles and history, back handling, and saving and restoring state. Timed behaviour is checked by
 * advancing Robolectric's main looper clock, and page events are driven by calling the clients
 * registered on the shadow web view directly. Each test builds its own activity.
 */
package com.zalrelia.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import app.activity.MainWebViewClient;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startLoadsHomeAndHidesTheLoaderAfterTwelveSeconds() {
        MainActivity main = TestApp.main();
        assertEquals("https://learn.portal.example/", shadowOf(main.web).getLastLoadedUrl());
        WebSettings settings = main.web.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        // The user agent keeps the web view's default and appends an app marker, so only the
        // suffix is checked.
        assertTrue(settings.getUserAgentString().endsWith(" LearnPortalApp/1.0.0"));

        // Starting took about 2 s of the host's clock already.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, main.loader.getVisibility());
        // Four more seconds reach about 15 s, past 12 s, so the loader is gone.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.GONE, main.loader.getVisibility());
    }

    @Test
    public void signedInStartOpensDashboardInTheStoredPalette() {
        // The stored palette uses the short keys pri, bg, mode and theme; mode dark sets the
        // palette's dark flag.
        TestApp.prefs().edit().putBoolean("loggedIn", true).putString("name", "Ann")
                .putString("palette", "{\"pri\":\"#112233\",\"bg\":\"#000000\",\"mode\":\"dark\",\"theme\":\"navy\"}").commit();
        MainActivity main = TestApp.main();
        assertEquals("https://learn.portal.example/dashboard.php", shadowOf(main.web).getLastLoadedUrl());
        // The colour string #112233 becomes the opaque colour 0xFF112233.
        assertEquals(0xFF112233, main.getPalette().primary);
        assertTrue(main.getPalette().dark);
        assertEquals("navy", main.getPalette().theme);
        // A signed-in start puts the dashboard item in the bottom menu.
        assertTrue(main.bottomNav.getMenu().findItem(R.id.nav_dashboard) != null);
    }

    @Test
    public void portalLinksOpenAtStartAndWhileRunningOtherLinksAreIgnored() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.learn.portal.example/exam.php?id=4"));
        ActivityController<MainActivity> controller = TestApp.main(link);
        ShadowWebView web = shadowOf(controller.get().web);
        // An http link on a www subdomain of the portal is accepted and loaded over https.
        assertEquals("https://www.learn.portal.example/exam.php?id=4", web.getLastLoadedUrl());

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://learn.portal.example/fees.php")));
        assertEquals("https://learn.portal.example/fees.php", web.getLastLoadedUrl());
        // A host that only begins with the portal's name and an ftp link are both ignored, so the
        // last load stays the fees page.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://learn.portal.example.evil.test/")));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ftp://learn.portal.example/x")));
        assertEquals("https://learn.portal.example/fees.php", web.getLastLoadedUrl());
    }

    @Test
    public void pageChromeFollowsProgressTitleHistoryAndUrl() {
        MainActivity main = TestApp.main();
        ShadowWebView web = shadowOf(main.web);
        WebViewClient client = web.getWebViewClient();
        String exam = "https://learn.portal.example/exam.php?id=1";
        // A page start shows the progress bar and injects the app's stylesheet script.
        client.onPageStarted(main.web, exam, null);
        assertEquals(View.VISIBLE, main.progress.getVisibility());
        assertEquals(MainWebViewClient.APP_CSS, web.getLastEvaluatedJavascript());
        web.getWebChromeClient().onProgressChanged(main.web, 40);
        assertEquals(40, main.progress.getProgress());
        web.getWebChromeClient().onProgressChanged(main.web, 100);
        // At 100 the bar becomes INVISIBLE, so it keeps its layout space.
        assertEquals(View.INVISIBLE, main.progress.getVisibility());

        web.getWebChromeClient().onReceivedTitle(main.web, "Anatomy mock · Study Hub");
        // The site suffix after the middle dot is cut off the title.
        assertEquals("Anatomy mock", main.eyebrow.getText().toString());
        web.getWebChromeClient().onReceivedTitle(main.web, "Study Hub");
        // A title that is only the site name, or that looks like an address, falls back to the
        // default eyebrow text.
        assertEquals("MRCS Part A", main.eyebrow.getText().toString());
        web.getWebChromeClient().onReceivedTitle(main.web, "learn.portal.example/dashboard.php");
        assertEquals("MRCS Part A", main.eyebrow.getText().toString());
        web.getWebChromeClient().onReceivedTitle(main.web, "A very long page title that runs on and on");
        // This 42-character title keeps its first 33 characters, trailing space included, and
        // gains an ellipsis.
        assertEquals("A very long page title that runs \u2026", main.eyebrow.getText().toString());

        web.setCanGoBack(true);
        // With history to go back to, the back button shows and the header text moves to a 58 dp
        // start margin; after the exam page the keep-screen-on flag is set.
        client.doUpdateVisitedHistory(main.web, exam, false);
        View header = main.findViewById(R.id.headerText);
        assertEquals(View.VISIBLE, main.backBtn.getVisibility());
        assertEquals(main.dpToPx(58), ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).getMarginStart());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        web.setCanGoBack(false);
        // With no history the button hides and the margin returns to 20 dp; after the fees page
        // the keep-screen-on flag is cleared and the fees item is selected.
        client.doUpdateVisitedHistory(main.web, "https://learn.portal.example/index.php#fees", false);
        assertEquals(View.GONE, main.backBtn.getVisibility());
        assertEquals(main.dpToPx(20), ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).getMarginStart());
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(R.id.nav_fees, main.bottomNav.getSelectedItemId());
    }

    @Test
    public void backGoesThroughHistoryThenClosesOnASecondPressWithinTwoSeconds() {
        MainActivity main = TestApp.main();
        shadowOf(main.web).setCanGoBack(true);
        main.getOnBackPressedDispatcher().onBackPressed();
        // Back with history goes back in the web view instead of leaving.
        assertEquals(1, shadowOf(main.web).getGoBackInvocations());

        shadowOf(main.web).setCanGoBack(false);
        // The device clock counts from boot, long before the first press.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        main.getOnBackPressedDispatcher().onBackPressed();
        // The first press with no history only shows the hint.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // 2.5 s later is outside the two-second window, so this counts as a new first press.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // 1.5 s after the previous press is inside the window, so the activity finishes.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void lifecycleSavesAndRestoresThePageAndPausesTheWebView() {
        ActivityController<MainActivity> controller = TestApp.main(null);
        MainActivity main = controller.get();
        shadowOf(main.web).pushEntryToHistory("https://learn.portal.example/course.php?id=7");
        controller.pause();
        assertTrue(shadowOf(main.web).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(main.web).wasOnResumeCalled());
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        assertTrue(shadowOf(main.web).wasDestroyCalled());

        // A new activity built from the saved bundle gets the web view's page back without loading
        // it.
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        assertEquals("https://learn.portal.example/course.php?id=7", restored.web.getUrl());
        // A restored page needs no load, so the loader fades out at once.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, restored.loader.getVisibility());
    }
}
