/*
 * Tests how the main screen reads session and theme data back from the page. fetchPageTheme
 * evaluates a script in the web view, and its callback receives the page's answer as a JSON string
 * literal, which is parsed into the sign-in state, name, admin flag and palette; these are stored
 * in preferences and applied to the menu and colours. pageAnswers plays the page's part by loading
 * a URL, asking, and feeding the captured callback. The last test also pins PaletteFactory's rule
 * that fields left out or unreadable keep the fallback palette's values.
 */
package com.zalrelia.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.ValueCallback;

import app.activity.Palette;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import theme.PaletteFactory;

@RunWith(RobolectricTestRunner.class)
public class SessionSyncTest {

    /** Loads url, lets the page's theme script run and answers it as the page would. */
    private static void pageAnswers(MainActivity main, String url, JSONObject answer) {
        main.web.loadUrl(url);
        main.fetchPageTheme(null);
        ValueCallback<String> script = shadowOf(main.web).getLastEvaluatedJavascriptCallback();
        // Script results come back JSON encoded, so a string answer arrives quoted;
        // JSONObject.quote wraps the object's text the same way.
        script.onReceiveValue(JSONObject.quote(answer.toString()));
    }

    private static JSONObject page() throws Exception {
        // A full palette in the page's short keys, with pri2 used for the status bar and acc for
        // the header accent.
        return new JSONObject().put("pri", "#123456").put("pri2", "#0A1B2C").put("acc", "#C08040")
                .put("bg", "#101010").put("card", "#202020").put("ink", "#EEEEEE").put("muted", "#999999")
                .put("line", "#333333").put("priSoft", "#224466").put("mode", "dark").put("theme", "navy");
    }

    @Test
    public void signedInAnswerIsStoredSwitchesTheMenuAndRecoloursTheApp() throws Exception {
        MainActivity main = TestApp.main();
        pageAnswers(main, "https://learn.portal.example/dashboard.php",
                page().put("loggedIn", true).put("admin", true).put("name", "Ann Lee"));

        assertTrue(TestApp.prefs().getBoolean("loggedIn", false));
        assertTrue(TestApp.prefs().getBoolean("admin", false));
        assertEquals("Ann Lee", TestApp.prefs().getString("name", null));
        assertNotNull(new JSONObject(TestApp.prefs().getString("palette", "{}")).optString("pri", null));
        assertNotNull(main.bottomNav.getMenu().findItem(R.id.nav_dashboard));
        assertEquals(R.id.nav_dashboard, main.bottomNav.getSelectedItemId());
        assertEquals(0xFF123456, main.getPalette().primary);
        assertEquals("navy", main.getPalette().theme);
        // Dark palettes show the accent unchanged in the header.
        assertEquals(0xFFC08040, main.eyebrow.getCurrentTextColor());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // After 300 ms the status bar shows pri2, 0xFF0A1B2C.
        assertEquals(0xFF0A1B2C, main.getWindow().getStatusBarColor());
    }

    @Test
    public void homePageKeepsTheSessionOtherPagesEndItAndBlankNamesKeepTheOldOne() throws Exception {
        MainActivity main = TestApp.main();
        pageAnswers(main, "https://learn.portal.example/dashboard.php", page().put("loggedIn", true).put("name", "Ann"));
        pageAnswers(main, "https://learn.portal.example/dashboard.php", page().put("loggedIn", true).put("name", "  "));
        // A blank name keeps the stored one.
        assertEquals("Ann", main.userName);
        pageAnswers(main, "https://learn.portal.example/", page().put("loggedIn", false));
        // A signed-out answer on the home page does not end the session.
        assertTrue(main.loggedIn);
        pageAnswers(main, "https://learn.portal.example/course.php", page().put("loggedIn", false));
        // On any other portal page it does: loggedIn clears, the stored name becomes empty and the
        // dashboard item leaves the menu.
        assertFalse(main.loggedIn);
        assertEquals("", TestApp.prefs().getString("name", null));
        assertNull(main.bottomNav.getMenu().findItem(R.id.nav_dashboard));
    }

    @Test
    public void answersThatAreNotAStringChangeNothingAndOtherHostsAreNotAsked() {
        MainActivity main = TestApp.main();
        main.web.loadUrl("https://learn.portal.example/dashboard.php");
        main.fetchPageTheme(null);
        // The bare literal null is not a string answer, so nothing is stored.
        shadowOf(main.web).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertFalse(TestApp.prefs().contains("loggedIn"));

        main.web.loadUrl("https://example.com/");
        String before = shadowOf(main.web).getLastEvaluatedJavascript();
        // For a host other than the portal no script runs, so the last evaluated script is
        // unchanged.
        main.fetchPageTheme(null);
        assertEquals(before, shadowOf(main.web).getLastEvaluatedJavascript());
    }

    @Test
    public void paletteRulesKeepTheFallbackForWhatThePageLeavesOut() throws Exception {
        Palette light = PaletteFactory.defaults(false);
        // pri parses, while an unreadable acc and the missing mode and theme keep the light
        // fallback's values.
        Palette parsed = PaletteFactory.fromJson(new JSONObject().put("pri", "#112233").put("acc", "not a colour"), light);
        assertEquals(0xFF112233, parsed.primary);
        assertEquals(light.accent, parsed.accent);
        assertEquals(light.dark, parsed.dark);
        assertEquals(light.theme, parsed.theme);

        // Light palettes darken each channel of the header's accent (0xB98A3E), fully opaque.
        MainActivity main = TestApp.main();
        // Each channel is scaled by 0.8 and truncated: 185 to 148, 138 to 110, 62 to 49, giving
        // 0x946E31.
        assertEquals(0xFF946E31, main.eyebrow.getCurrentTextColor());

        // An answer with no colours keeps the current ones, and still runs what waits on it.
        boolean[] ran = {false};
        main.web.loadUrl("https://learn.portal.example/dashboard.php");
        main.fetchPageTheme(() -> ran[0] = true);
        shadowOf(main.web).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(
                new JSONObject().put("pri", "").put("mode", "dark").put("loggedIn", true).put("name", "Bob").toString()));
        assertTrue(ran[0]);
        assertTrue(main.getPalette().dark);
        assertEquals(light.primary, main.getPalette().primary);
    }
}
