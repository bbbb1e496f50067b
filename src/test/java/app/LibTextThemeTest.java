/*
 * Robolectric tests under an AppCompat light theme. A text appearance's android:lineHeight must
 * reach LineHeightTextView's line height, and ThemeOverlays.wrapContext must wrap a context once
 * for materialThemeOverlay, with a view theme attribute applied over that overlay.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;

import app.text.widget.LineHeightTextView;
import app.ui.theme.ThemeOverlays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibTextThemeTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);

    /**
     * Whether the theme's isLightTheme flag is set, which shows which overlay won.
     */
    private static boolean isLight(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    @Test
    public void textAppearanceLineHeightIsApplied() {
        LineHeightTextView view = new LineHeightTextView(context, null, 0);
        // The framework's toast text appearance sets android:lineHeight to 20sp.
        int toast = context.getResources().getIdentifier("TextAppearance.Toast", "style", "android");
        view.setTextAppearance(context, toast);
        // 20sp in the test display's metrics, rounded because a line height is whole pixels.
        int expected = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics()));
        assertEquals(expected, view.getLineHeight());
    }

    @Test
    public void overlayWrapsOnceAndViewThemeWins() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.zalrelia.courses.R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.AppCompat.Light")
                .build();
        Context wrapped = ThemeOverlays.wrapContext(context, attrs, 0, 0);
        // The wrapper's theme id is the dark overlay, yet the result is light: the android:theme
        // overlay is applied on top of it.
        assertEquals(R.style.ThemeOverlay_AppCompat_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertTrue(isLight(wrapped));
        // Wrapping an already wrapped context returns it unchanged, so the overlay is not applied
        // twice.
        assertSame(wrapped, ThemeOverlays.wrapContext(wrapped, attrs, 0, 0));
    }

    @Test
    public void appThemeAppliesWhenAndroidThemeIsUnset() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.zalrelia.courses.R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
                .addAttribute(R.attr.theme, "@style/ThemeOverlay.AppCompat.Light")
                .build();
        // Here only AppCompat's own theme attribute names the light overlay, and it still wins
        // over the dark one.
        assertTrue(isLight(ThemeOverlays.wrapContext(context, attrs, 0, 0)));
    }
}
