/*
 * Taps bottom navigation items by title and checks which items load a page and stay selected,
 * which only open a sheet, and that selection synced from a page URL loads nothing.
 */
package com.zalrelia.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomMenuTest {

    @Test
    public void pageItemsLoadAndStaySelectedSheetItemsOpenASheetAndCodeChangesLoadNothing() {
        MainActivity main = TestApp.main();
        // Fees is a page item: it loads the fees anchor of the index page and becomes the
        // selection.
        TestApp.tap(main.bottomNav, "Fees");
        assertEquals("https://learn.portal.example/index.php#fees", shadowOf(main.web).getLastLoadedUrl());
        assertEquals(R.id.nav_fees, main.bottomNav.getSelectedItemId());

        TestApp.tap(main.bottomNav, "Contact");
        // Contact shows the menu controller's dialog and leaves the selection on Fees.
        assertTrue(((Dialog) main.menuController.dialog).isShowing());
        assertEquals(R.id.nav_fees, main.bottomNav.getSelectedItemId());

        // Following the page's URL selects the sign-in item but loads nothing.
        main.syncNavSelection("https://learn.portal.example/forgot.php");
        assertEquals(R.id.nav_login, main.bottomNav.getSelectedItemId());
        assertEquals("https://learn.portal.example/index.php#fees", shadowOf(main.web).getLastLoadedUrl());
        // Changing the sign-in state loads nothing either, so the last loaded URL stays the fees
        // one.
        main.setLoggedIn(true);
        assertEquals("https://learn.portal.example/index.php#fees", shadowOf(main.web).getLastLoadedUrl());
    }
}
