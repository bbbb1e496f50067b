/*
 * Exercises the bottom sheets the menu controller shows as a dialog: the settings sheet with its
 * profile header, mode and theme choices and page actions, and the contact sheet. Rows are found
 * and tapped by their text, and their effects are read from the web view's last load or script,
 * the next started intent, the latest toast and stored preferences.
 */
package com.zalrelia.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SheetsTest {

    /**
     * Opens the settings sheet from the menu button, asserts it is showing, and returns its decor
     * view for text lookups.
     */
    private static View openSettings(MainActivity main) {
        main.findViewById(R.id.menuButton).performClick();
        Dialog sheet = (Dialog) main.menuController.dialog;
        assertTrue(sheet.isShowing());
        return sheet.getWindow().getDecorView();
    }

    @Test
    public void settingsSheetShowsTheGuestProfileAndRunsItsActions() throws Exception {
        MainActivity main = TestApp.main();
        main.web.loadUrl("https://learn.portal.example/");
        ShadowWebView web = shadowOf(main.web);
        View sheet = openSettings(main);
        for (String shown : new String[]{"M", "Welcome", "Browsing as guest", "Light", "Dark", "Emerald", "Graphite",
                "Refresh page", "Clear cache", "Share Study Hub", "Open in browser", "Sign in", "Study Hub Courses · v1.0.0"}) {
            assertNotNull(shown, TestApp.find(sheet, shown));
        }
        // A guest sees no member rows.
        assertNull(TestApp.find(sheet, "My courses"));

        TestApp.tap(sheet, "Dark");
        // Tapping a mode sets it on the page through a script rather than locally.
        assertTrue(web.getLastEvaluatedJavascript().contains("dataset.mode='dark'"));
        // The page answers in its dark palette, and the open sheet is rebuilt from it.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(
                new JSONObject().put("pri", "#5FB3A9").put("mode", "dark").put("theme", "emerald").toString()));
        // The dialog is read again because the rebuilt sheet has a new view tree.
        sheet = ((Dialog) main.menuController.dialog).getWindow().getDecorView();
        // In the dark palette the selected mode's label is drawn in 0xFFFBF7EC.
        assertEquals(0xFFFBF7EC, TestApp.find(sheet, "Dark").getCurrentTextColor());

        TestApp.tap(sheet, "Royal Navy");
        assertTrue(web.getLastEvaluatedJavascript().contains("dataset.theme='navy'"));

        openSettings(main);
        Dialog open = (Dialog) main.menuController.dialog;
        TestApp.tap(open.getWindow().getDecorView(), "Clear cache");
        // Clear cache closes the sheet, clears the web view cache including disk files and
        // confirms with a toast.
        assertFalse(open.isShowing());
        assertTrue(web.didClearCacheIncludeDiskFiles());
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast());

        TestApp.tap(openSettings(main), "Open in browser");
        assertEquals("https://courses.example/", shadowOf(main).getNextStartedActivity().getDataString());
        TestApp.tap(openSettings(main), "Share Study Hub");
        // Sharing goes through a chooser, so the share intent sits in the chooser's EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
        TestApp.tap(openSettings(main), "Sign in");
        assertEquals("https://learn.portal.example/login.php", web.getLastLoadedUrl());
    }

    @Test
    public void signedInProfileShowsNameRoleAndMemberRowsAndSignOutEndsTheSession() {
        TestApp.prefs().edit().putBoolean("loggedIn", true).putBoolean("admin", true).putString("name", " 9ann").commit();
        MainActivity main = TestApp.main();
        View sheet = openSettings(main);
        // The avatar letter skips the leading space and digit of the name and is upper case.
        assertNotNull(TestApp.find(sheet, "A"));
        // The name is shown as stored, with its leading space.
        assertNotNull(TestApp.find(sheet, " 9ann"));
        assertNotNull(TestApp.find(sheet, "Signed in · Administrator"));
        TestApp.tap(sheet, "Admin panel");
        assertEquals("https://learn.portal.example/admin/", shadowOf(main.web).getLastLoadedUrl());
        TestApp.tap(openSettings(main), "My courses");
        assertEquals("https://learn.portal.example/dashboard.php", shadowOf(main.web).getLastLoadedUrl());

        TestApp.tap(openSettings(main), "Sign out");
        // Sign out clears the session and empty name in preferences, drops the dashboard item and
        // loads the logout page.
        assertFalse(TestApp.prefs().getBoolean("loggedIn", true));
        assertEquals("", TestApp.prefs().getString("name", null));
        assertNull(main.bottomNav.getMenu().findItem(R.id.nav_dashboard));
        assertEquals("https://learn.portal.example/logout.php", shadowOf(main.web).getLastLoadedUrl());
    }

    @Test
    public void contactSheetRowsOpenChatDialerAndFees() {
        MainActivity main = TestApp.main();
        TestApp.tap(main.bottomNav, "Contact");
        View sheet = ((Dialog) main.menuController.dialog).getWindow().getDecorView();
        assertNotNull(TestApp.find(sheet, "Dr. J. Doe"));
        TestApp.tap(sheet, "Message on WhatsApp");
        // The chat row opens a web link that carries the message as a query parameter.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://wa.me/15550100123?text="));
        // Contact is tapped again to show the sheet before each further row.
        TestApp.tap(main.bottomNav, "Contact");
        TestApp.tap(((Dialog) main.menuController.dialog).getWindow().getDecorView(), "Call");
        Intent dial = shadowOf(main).getNextStartedActivity();
        // Call opens the dialer with the number rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15550100123", dial.getDataString());
        TestApp.tap(main.bottomNav, "Contact");
        TestApp.tap(((Dialog) main.menuController.dialog).getWindow().getDecorView(), "Course fees & packages");
        assertEquals("https://learn.portal.example/index.php#fees", shadowOf(main.web).getLastLoadedUrl());
    }
}
