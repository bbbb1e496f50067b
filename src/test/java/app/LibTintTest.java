/*
 * Checks the tint helpers on SettingsScreen under Robolectric with an AppCompat light theme: tint
 * lists chosen by drawable id, the switch-thumb and button lists built from theme attributes, the
 * SRC_IN colour filter and the tiled three-layer progress drawable. Each expected value comes from
 * the same theme through AppCompat's ThemeUtils or resources, so the tests tie the helpers to the
 * theme rather than to fixed colours. The tests share only the themed context.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.R.attr;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.ThemeUtils;
import androidx.core.graphics.ColorUtils;

import app.activity.SettingsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibTintTest {
    /**
     * The helpers resolve theme attributes such as colorControlNormal and colorSwitchThumbNormal,
     * so the context is wrapped in an AppCompat theme that defines them.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light);

    /**
     * Returns 1 when no item of the list matches the given states, rather than a real default
     * colour; an empty states array selects the entry for a view that is not enabled.
     */
    private static int color(ColorStateList list, int... states) {
        return list.getColorForState(states, 1);
    }

    @Test
    public void resolvesTintListsByDrawableId() {
        SettingsScreen tints = new SettingsScreen();
        ColorStateList editText = tints.resolveColorStateList(context, R.drawable.abc_edit_text_material);
        // ColorStateList has no value equality, so lists are compared through toString, which
        // prints their state sets and colours.
        assertEquals(AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext).toString(), editText.toString());
        // A drawable from the control-normal id list gets the theme's colorControlNormal list.
        ColorStateList normal = tints.resolveColorStateList(context, R.drawable.abc_ic_menu_share_mtrl_alpha);
        assertEquals(ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal).toString(), normal.toString());
        // A drawable id that none of the helper's lists covers gets null, meaning no tint list.
        assertNull(tints.resolveColorStateList(context, R.drawable.abc_star_black_48dp));
    }

    @Test
    public void switchThumbKeepsThemeListAndTakesActivatedWhenChecked() {
        ColorStateList thumb = new SettingsScreen().resolveColorStateList(context, R.drawable.abc_switch_thumb_material);
        ColorStateList theme = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
        // Enabled and checked takes the theme's colorControlActivated colour, whatever the theme
        // list holds for checked.
        assertEquals(ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated), color(thumb, attr.state_enabled, attr.state_checked));
        // Other enabled states fall through to the theme list's default colour.
        assertEquals(theme.getDefaultColor(), color(thumb, attr.state_enabled));
        // The empty state set is the disabled case and must match the theme list's entry for not
        // enabled.
        assertEquals(theme.getColorForState(new int[]{-attr.state_enabled}, 0), color(thumb));
    }

    @Test
    public void buttonListBlendsHighlightWhenPressedOrFocused() {
        ColorStateList button = SettingsScreen.buildColorStateList(context, Color.BLUE);
        // The pressed and focused colour is the control highlight laid over the base colour blue.
        int blended = ColorUtils.compositeColors(ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight), Color.BLUE);
        // Pressed without enabled gives the disabled colour, not the blend, so the disabled entry
        // must come before the pressed and focused entries in the list.
        assertEquals(ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal), color(button, attr.state_pressed));
        assertEquals(blended, color(button, attr.state_enabled, attr.state_pressed));
        assertEquals(blended, color(button, attr.state_enabled, attr.state_focused));
        // Enabled with no press or focus keeps the base colour unchanged.
        assertEquals(Color.BLUE, color(button, attr.state_enabled));
    }

    @Test
    public void tintDrawableFiltersInSrcIn() {
        ColorDrawable drawable = new ColorDrawable(Color.WHITE);
        SettingsScreen.tintDrawable(drawable, Color.RED);
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), drawable.getColorFilter());
    }

    @Test
    public void tiledProgressDrawableRepeatsOnlyProgressLayer() {
        // Built from the star dimen, the layer drawable holds bitmap layers sized by that dimen in
        // pixels.
        LayerDrawable bar = SettingsScreen.createTiledProgressDrawable(ResourceManagerInternal.get(), context, R.dimen.abc_star_medium);
        int size = context.getResources().getDimensionPixelSize(R.dimen.abc_star_medium);
        BitmapDrawable progress = (BitmapDrawable) bar.findDrawableByLayerId(android.R.id.progress);
        // The three layers are background, secondaryProgress and progress.
        assertEquals(3, bar.getNumberOfLayers());
        assertEquals(Shader.TileMode.REPEAT, progress.getTileModeX());
        assertEquals(size, progress.getBitmap().getWidth());
        // Only the progress layer repeats; the background has no horizontal tile mode.
        assertNull(((BitmapDrawable) bar.findDrawableByLayerId(android.R.id.background)).getTileModeX());
        assertEquals(size, ((BitmapDrawable) bar.findDrawableByLayerId(android.R.id.secondaryProgress)).getBitmap().getHeight());
    }
}
