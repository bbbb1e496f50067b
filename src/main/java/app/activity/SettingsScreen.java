/*
 * Builds the settings bottom sheets in code, colouring every view from the host activity's palette
 * and sizing it through the activity's dp conversion. Small factories (text views, cards, option
 * rows, buttons) produce the pieces. showDialog places a content factory in a sheet dialog.
 * refreshDialogContent calls that stored factory again to rebuild the open sheet. An instance
 * built without an activity holds int id arrays instead, which resolveColorStateList scans with
 * containsId. The static helpers build colour state lists, tint drawables and assemble a tiled
 * three-layer progress drawable.
 */
package app.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;

import app.function.SheetContent;
import app.util.Preconditions;

import com.zalrelia.courses.MainActivity;

import java.io.Serializable;

import lazy.LazyValue;

import listeners.ClickAction;

import sheet.SheetCallback;
import sheet.SheetDialog;

import widget.ColorResources;

/**
 * Builds the settings bottom sheets in code from the activity's palette.
 * An instance made without an activity instead holds the drawable id lists
 * used by the tint lookups below.
 */
public final class SettingsScreen {
    // The host activity, or the first drawable id list.
    public final Object host;

    // The open sheet dialog and the content shown in it, or drawable id lists.
    public Object dialog;
    public Object content;
    // Lazily loaded typefaces, or drawable id lists.
    public final Serializable titleFont;
    public final Serializable bodyFont;
    public final Serializable captionFont;

    /**
     * Fills every field with an int id array. resolveColorStateList reads dialog, bodyFont and
     * captionFont from such an instance through containsId. The layout methods cast host to
     * MainActivity, so they need the other constructor.
     */
    public SettingsScreen() {
        host = new int[]{
                2131165300, 2131165298, 2131165224
        };
        dialog = new int[]{
                2131165248, 2131165283, 2131165255, 2131165250, 2131165251, 2131165254, 2131165253
        };
        content = new int[]{
                2131165297, 2131165299, 2131165241, 2131165293, 2131165294, 2131165295, 2131165296
        };
        titleFont = new int[]{
                2131165273, 2131165239, 2131165272
        };
        bodyFont = new int[]{
                2131165291, 2131165301
        };
        captionFont = new int[]{
                2131165227, 2131165233, 2131165228, 2131165234
        };
    }

    /**
     * Rejects a null activity. Each typeface is wrapped in a LazyValue built from a
     * SettingsContentBuilder with its own code (15, 14, 13), and nothing is loaded here. dialog
     * and content stay null, so refreshDialogContent does nothing until showDialog runs.
     */
    public SettingsScreen(MainActivity activity) {
        Preconditions.checkNotNull(activity, "a");
        this.host = activity;
        titleFont = new LazyValue(new SettingsContentBuilder(this, 15));
        bodyFont = new LazyValue(new SettingsContentBuilder(this, 14));
        captionFont = new LazyValue(new SettingsContentBuilder(this, 13));
    }

    // --- Layout building blocks -----------------------------------------------

    public LinearLayout createContentLayout() {
        MainActivity activity = (MainActivity) this.host;
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        // Side padding is 22dp. The bottom (28dp) is deeper than the top (8dp), so the last item
        // clears the sheet's lower edge.
        body.setPadding(activity.dpToPx(22), activity.dpToPx(8), activity.dpToPx(22), activity.dpToPx(28));
        return body;
    }

    public TextView createSectionHeader(String text) {
        // Section headers use the body typeface, obtained through its LazyValue.
        Typeface typeface = (Typeface) ((LazyValue) bodyFont).getValue();
        MainActivity activity = (MainActivity) this.host;
        TextView header = createTextView(text, typeface, 11f, activity.getPalette().muted);
        // Letter spacing is in ems, so 0.18 adds about a fifth of the text size between the
        // upper-case letters.
        header.setLetterSpacing(0.18f);
        header.setAllCaps(true);
        // The 26dp above and 12dp below tie each header visually to the group that follows it.
        header.setPadding(0, activity.dpToPx(26), 0, activity.dpToPx(12));
        return header;
    }

    /**
     * Wraps a content layout into a rounded bottom-sheet panel with a grab
     * handle at the top.
     */
    public LinearLayout wrapInSheet(LinearLayout body) {
        MainActivity activity = (MainActivity) this.host;
        LinearLayout sheet = new LinearLayout(activity);
        sheet.setOrientation(LinearLayout.VERTICAL);
        float r = activity.dpToPx(28);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(activity.getPalette().background);
        // Radii run in pairs from top-left clockwise, so only the two top corners are rounded and
        // the bottom edge stays square.
        bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        sheet.setBackground(bg);

        FrameLayout handleWrap = new FrameLayout(activity);
        View handle = new View(activity);
        GradientDrawable handleBg = new GradientDrawable();
        handleBg.setColor(activity.getPalette().line);
        handleBg.setCornerRadius(activity.dpToPx(2));
        handle.setBackground(handleBg);
        // The 40×4dp handle is centred inside a full-width strip 28dp tall.
        handleWrap.addView(handle, new FrameLayout.LayoutParams(
                activity.dpToPx(40), activity.dpToPx(4), android.view.Gravity.CENTER));
        sheet.addView(handleWrap, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, activity.dpToPx(28)));

        // Content taller than the sheet scrolls inside it.
        NestedScrollView scroll = new NestedScrollView(activity, null);
        // A NestedScrollView accepts a single child, so the whole body layout goes in as that one
        // child.
        scroll.addView(body);
        sheet.addView(scroll);
        return sheet;
    }

    /** A grouped-insets card — a flat, rounded surface containing option rows. */
    public LinearLayout createCardLayout() {
        MainActivity activity = (MainActivity) this.host;
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(activity.dpToPx(18));
        bg.setColor(activity.getPalette().card);
        bg.setStroke(activity.dpToPx(1), activity.getPalette().line);
        card.setBackground(bg);
        // Clipping to the background's rounded outline keeps row ripples and backgrounds inside
        // the 18dp corners.
        card.setClipToOutline(true);
        card.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    /**
     * An action button. {@code filled = true} gives a solid button in the
     * palette's primary colour; {@code false} gives an outlined one.
     */
    public TextView createActionButton(String text, boolean filled, SheetContent action) {
        MainActivity activity = (MainActivity) this.host;
        TextView btn = new TextView(activity);
        btn.setText(text);
        btn.setTypeface((Typeface) ((LazyValue) bodyFont).getValue());
        btn.setTextSize(14);
        btn.setGravity(android.view.Gravity.CENTER);
        // A filled button gets a fixed light text colour over the primary fill. An outlined one
        // uses the palette's normal text colour.
        btn.setTextColor(filled ? android.graphics.Color.parseColor("#FBF7EC") : activity.getPalette().ink);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(activity.dpToPx(14));
        if (filled) {
            bg.setColor(activity.getPalette().primary);
        } else {
            bg.setColor(activity.getPalette().card);
            bg.setStroke(activity.dpToPx(1), activity.getPalette().line);
        }
        btn.setBackground(bg);
        // The ripple goes in the foreground so it draws over the rounded background set just
        // above.
        setRippleForeground(btn);
        btn.setOnClickListener(new ClickAction(3, action));
        return btn;
    }

    /** Re-renders the open sheet with the current content, if it is showing. */
    public void refreshDialogContent() {
        // The sheet is rebuilt only when both a dialog and its content factory exist and the
        // dialog is showing. Otherwise the call returns without change.
        SheetDialog d = (SheetDialog) this.dialog;
        if (d == null) return;
        SheetContent c = (SheetContent) this.content;
        if (c == null) return;
        // invoke builds a fresh view tree each time, so the sheet shows current state rather than
        // reusing the old views.
        if (d.isShowing()) d.setContentView((View) c.invoke());
    }

    /** Adds a rounded ripple to a clickable view. */
    public void setRippleForeground(View v) {
        TypedValue tv = new TypedValue();
        MainActivity activity = (MainActivity) this.host;
        // Resolves the theme's selectableItemBackground with references followed, so tv.resourceId
        // names the drawable handed to AppCompatResources.
        activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
        v.setForeground(AppCompatResources.getDrawable(activity, tv.resourceId));
    }

    /**
     * A tappable option row: icon tile · title + subtitle · chevron.
     * {@code destructive} tints it red.
     */
    public LinearLayout createOptionRow(int iconRes, String title, String subtitle, boolean destructive,
            SheetContent onClick) {
        MainActivity activity = (MainActivity) this.host;
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        row.setPadding(activity.dpToPx(14), activity.dpToPx(12), activity.dpToPx(12), activity.dpToPx(12));
        row.setMinimumHeight(activity.dpToPx(60));
        // One colour drives the icon tint, the tile fill and, for destructive rows, the title.
        int accent = destructive ? android.graphics.Color.parseColor("#C2493F") : activity.getPalette().accent;

        // Icon tile.
        FrameLayout tile = new FrameLayout(activity);
        GradientDrawable tileBg = new GradientDrawable();
        tileBg.setCornerRadius(activity.dpToPx(12));
        // A destructive tile keeps the accent's RGB and replaces its alpha with (int)(0.12f*255) =
        // 30. That gives a faint wash of the same red.
        tileBg.setColor(destructive
                ? (accent & 0x00FFFFFF) | ((int) (0.12f * 255) << 24)
                : activity.getPalette().primarySoft);
        tile.setBackground(tileBg);
        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconRes);
        icon.setImageTintList(ColorStateList.valueOf(accent));
        tile.addView(icon, new FrameLayout.LayoutParams(
                activity.dpToPx(20), activity.dpToPx(20), android.view.Gravity.CENTER));
        row.addView(tile, new LinearLayout.LayoutParams(activity.dpToPx(40), activity.dpToPx(40)));

        // Title + subtitle.
        LinearLayout text = new LinearLayout(activity);
        text.setOrientation(LinearLayout.VERTICAL);
        text.setPadding(activity.dpToPx(14), 0, activity.dpToPx(8), 0);
        text.addView(createTextView(title, (Typeface) ((LazyValue) bodyFont).getValue(), 15,
                destructive ? accent : activity.getPalette().ink));
        // With a null subtitle the text column holds only the title, and the row's 60dp minimum
        // height keeps it centred.
        if (subtitle != null) {
            TextView sub = createTextView(subtitle, (Typeface) ((LazyValue) captionFont).getValue(), 12,
                    activity.getPalette().muted);
            sub.setPadding(0, activity.dpToPx(2), 0, 0);
            text.addView(sub);
        }
        // Zero width with weight 1 lets the text take all remaining width, pushing the chevron to
        // the row's end.
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        // Chevron.
        ImageView chevron = new ImageView(activity);
        chevron.setImageResource(2131165333);
        chevron.setImageTintList(ColorStateList.valueOf(activity.getPalette().muted));
        chevron.setAlpha(0.6f);
        row.addView(chevron, new LinearLayout.LayoutParams(activity.dpToPx(20), activity.dpToPx(20)));

        setRippleForeground(row);
        // The row passes itself and the supplied content to ActionClickListener with code 0.
        row.setOnClickListener(new ActionClickListener(this, onClick, 0));
        return row;
    }

    /**
     * Presents {@code content} as a bottom sheet, dismissing any sheet that
     * is already open.
     */
    public void showDialog(SheetContent content) {
        // Only one sheet is open at a time. The previous one is dismissed before its field is
        // replaced.
        AppCompatDialog existing = (SheetDialog) this.dialog;
        if (existing != null) existing.dismiss();
        // The factory is stored before the dialog is built, so refreshDialogContent later rebuilds
        // from this same content.
        this.content = content;
        TypedValue tv = new TypedValue();
        MainActivity activity = (MainActivity) this.host;
        int theme;
        // Uses the theme attribute's resource when the theme defines it, otherwise the fixed
        // fallback style.
        if (activity.getTheme().resolveAttribute(2130903156, tv, true)) theme = tv.resourceId;
        else theme = 2131886639;
        SheetDialog d = new SheetDialog(activity, theme);
        d.cancelable = true;
        d.canceledOnTouchOutside = true;
        d.sheetCallback = new SheetCallback(d);

        d.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Edge-to-edge flag, read from the theme.
        d.edgeToEdgeEnabled = d.getContext().getTheme().obtainStyledAttributes(
                new int[]{2130903431}).getBoolean(0, false);
        d.edgeToEdgeEnabled = d.getContext().getTheme().obtainStyledAttributes(
                new int[]{2130903431}).getBoolean(0, false);

        // Content must be set before touching behavior. When behavior is still null,
        // ensureContainerAndBehavior creates it so the following assignments do not hit null.
        d.setContentView((View) content.invoke());
        if (d.behavior == null) d.ensureContainerAndBehavior();
        d.behavior.setState(SheetDialog.Behavior.STATE_EXPANDED);
        if (d.behavior == null) d.ensureContainerAndBehavior();
        d.behavior.skipCollapsed = true;
        // The listener receives both this screen and the dialog it belongs to.
        d.setOnDismissListener(new DialogDismissListener(this, d));
        // The field is assigned before show, so a later showDialog or refresh finds this dialog.
        this.dialog = d;
        d.show();
    }

    public TextView createTextView(String text, Typeface typeface, float sizeSp, int color) {
        TextView tv = new TextView((MainActivity) this.host);
        tv.setText(text);
        tv.setTypeface(typeface);
        // setTextSize(float) takes sp, so sizes follow the user's font scale.
        tv.setTextSize(sizeSp);
        tv.setTextColor(color);
        tv.setIncludeFontPadding(true);
        return tv;
    }

    /**
     * Maps an id to its tint list. The first matching branch wins, and unknown ids return null.
     * The array branches cast dialog, bodyFont and captionFont to int[], so this needs an instance
     * from the no-argument constructor.
     */
    public ColorStateList resolveColorStateList(Context context, int viewId) {
        int id;
        ColorStateList tinted;
        int i;
        int color;
        if (viewId == (id = 2131165244)) {
            id = 2131034133;
            return AppCompatResources.getColorStateList(context, id);
        }
        if (viewId == (id = 2131165290)) {
            id = 2131034136;
            return AppCompatResources.getColorStateList(context, id);
        }
        int checkId = 2131165289;
        if (viewId == checkId) {
            tinted = ColorResources.getThemeAttrColorStateList(context,
                    2130903315);
            // With no stateful list from the theme, three states are built from theme attributes.
            // ColorStateList picks the first matching spec, so disabled and checked come before
            // the empty-state fallback.
            if (tinted == null || !tinted.isStateful()) {
                i = 3;
                int[][] states = new int[i][];
                color = 3;
                int[] colors = new int[color];
                int[] values = colors;
                states[0] = ColorResources.DISABLED_STATE_SET;
                values[0] = ColorResources.getDisabledThemeAttrColor(context,
                        2130903315);
                states[1] = ColorResources.CHECKED_STATE_SET;
                values[1] = ColorResources.getThemeAttrColor(context,
                        2130903264);
                states[2] = ColorResources.EMPTY_STATE_SET;
                values[2] = ColorResources.getThemeAttrColor(context,
                        2130903315);
                return new ColorStateList(states, values);
            }
            // A stateful theme list keeps its own disabled colour (0 when nothing matches) and
            // default colour, and only the checked colour is replaced.
            i = 3;
            int defaultColor = tinted.getDefaultColor();
            int[][] states2 = new int[i][];
            int[] colors2 = new int[i];
            int[] values2 = colors2;
            states2[0] = ColorResources.DISABLED_STATE_SET;
            values2[0] = tinted.getColorForState(ColorResources.DISABLED_STATE_SET,
                    0);
            states2[1] = ColorResources.CHECKED_STATE_SET;
            values2[1] = ColorResources.getThemeAttrColor(context,
                    2130903264);
            states2[2] = ColorResources.EMPTY_STATE_SET;
            values2[2] = defaultColor;
            return new ColorStateList(states2, values2);
        }
        checkId = 2131165232;
        if (viewId == checkId) {
            int num = ColorResources.getThemeAttrColor(context,
                    2130903262);
            return buildColorStateList(context, num);
        }
        if (viewId == (id = 2131165226)) {
            int num = 0;
            // A base of 0 is fully transparent, so only the blended and disabled entries show
            // colour.
            return buildColorStateList(context, num);
        }
        if (viewId == (id = 2131165231)) {
            int num = ColorResources.getThemeAttrColor(context,
                    2130903260);
            return buildColorStateList(context, num);
        }
        if (viewId == (id = 2131165285) || viewId == (id = 2131165286)) {
            return AppCompatResources.getColorStateList(context, 2131034135);
        }
        // These membership checks run after all the single-id comparisons, so an id matched
        // earlier never reaches them.
        if (containsId((int[]) dialog, viewId)) {
            return ColorResources.getThemeAttrColorStateList(context,
                    2130903266);
        }
        if (containsId((int[]) bodyFont, viewId)) {
            return AppCompatResources.getColorStateList(context, 2131034132);
        }
        if (containsId((int[]) captionFont, viewId)) {
            return AppCompatResources.getColorStateList(context, 2131034131);
        }
        if (viewId == (id = 2131165282)) {
            id = 2131034134;
            return AppCompatResources.getColorStateList(context, id);
        }
        return null;
    }

    /**
     * Linear scan that stops at the first hit. An empty array gives false.
     */
    public static boolean containsId(int[] ids, int id) {
        boolean contains = false;
        for (int element : ids) {
            if (element == id) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Produces four states checked in order. Disabled comes first, pressed and focused both get
     * the composite of trackInactive with baseColor, and the empty set falls back to baseColor
     * itself.
     */
    public static ColorStateList buildColorStateList(Context context, int baseColor) {
        int trackInactive = ColorResources.getThemeAttrColor(context,
                2130903265);
        int disabledTrack = ColorResources.getDisabledThemeAttrColor(context,
                2130903262);
        int uncheckedTint = ColorUtils.compositeColors(trackInactive, baseColor);
        int checkedTint = ColorUtils.compositeColors(trackInactive, baseColor);
        return new ColorStateList(
                new int[][]{
                        ColorResources.DISABLED_STATE_SET,
                        ColorResources.PRESSED_STATE_SET,
                        ColorResources.FOCUSED_STATE_SET,
                        ColorResources.EMPTY_STATE_SET
                },
                new int[]{disabledTrack, uncheckedTint, checkedTint, baseColor}
        );
    }

    /**
     * Applies a colour filter in the default tint mode to the mutated drawable.
     */
    public static void tintDrawable(Drawable drawable, int color) {
        // mutate gives this drawable its own state, so other drawables loaded from the same
        // resource are not filtered too.
        drawable.mutate().setColorFilter(ResourceManagerInternal.getPorterDuffColorFilter(
                color, PorterDuff.Mode.SRC_IN));
    }

    /**
     * Builds a three-layer progress drawable (background, secondary progress,
     * progress) from two square tiles of the given dimension; the progress
     * layer repeats the first tile horizontally.
     */
    public static LayerDrawable createTiledProgressDrawable(ResourceManagerInternal resources, Context context, int segmentHeightRes) {
        // The dimension resource gives the square tile's side in pixels.
        int tileSizePx = context.getResources().getDimensionPixelSize(segmentHeightRes);
        Drawable userPbaBg = resources.getDrawable(context,
                2131165287);
        Drawable userPbaProgress = resources.getDrawable(context,
                2131165288);

        // Reuse a bitmap drawable of the right size, else render the tile into a bitmap.
        BitmapDrawable bgArt;
        BitmapDrawable tiledArt;
        // A bitmap drawable already exactly tileSizePx square is reused. For example, with a 16px
        // tile a 16×16 bitmap is kept as is, while a 24×24 bitmap or a vector is drawn into a new
        // 16×16 bitmap.
        if (userPbaBg instanceof BitmapDrawable bitmapBg
                && userPbaBg.getIntrinsicWidth() == tileSizePx
                && userPbaBg.getIntrinsicHeight() == tileSizePx) {
            bgArt = bitmapBg;
            // A separate BitmapDrawable over the same bitmap lets the repeat mode below apply to
            // the progress layer only, leaving the background layer unchanged.
            tiledArt = new BitmapDrawable(bgArt.getBitmap());
        } else {
            Bitmap bgBitmap = Bitmap.createBitmap(tileSizePx, tileSizePx, Bitmap.Config.ARGB_8888);
            Canvas bgCanvas = new Canvas(bgBitmap);
            userPbaBg.setBounds(0, 0, tileSizePx, tileSizePx);
            userPbaBg.draw(bgCanvas);
            bgArt = new BitmapDrawable(bgBitmap);
            tiledArt = new BitmapDrawable(bgBitmap);
        }
        // Tiling only horizontally repeats the tile along the bar's length while keeping its
        // height.
        tiledArt.setTileModeX(Shader.TileMode.REPEAT);

        BitmapDrawable progressArt;
        if (userPbaProgress instanceof BitmapDrawable bitmapProgress
                && userPbaProgress.getIntrinsicWidth() == tileSizePx
                && userPbaProgress.getIntrinsicHeight() == tileSizePx) {
            progressArt = bitmapProgress;
        } else {
            Bitmap progressBitmap = Bitmap.createBitmap(tileSizePx, tileSizePx, Bitmap.Config.ARGB_8888);
            Canvas progressCanvas = new Canvas(progressBitmap);
            userPbaProgress.setBounds(0, 0, tileSizePx, tileSizePx);
            userPbaProgress.draw(progressCanvas);
            progressArt = new BitmapDrawable(progressBitmap);
        }

        // ProgressBar finds layers by the ids set below. The background is the first tile,
        // secondary progress the second tile, and progress the repeating copy of the first.
        Drawable[] layers = {bgArt, progressArt, tiledArt};
        LayerDrawable stack = new LayerDrawable(layers);
        stack.setId(0, android.R.id.background);
        stack.setId(1, android.R.id.secondaryProgress);
        stack.setId(2, android.R.id.progress);
        return stack;
    }
}
