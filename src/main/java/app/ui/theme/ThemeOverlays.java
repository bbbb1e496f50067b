/*
 * Builds the context a view should inflate with. When the attributes or the default style name an
 * overlay theme, the base context is wrapped in a ContextThemeWrapper for it. A theme given in the
 * view's own attributes is then layered on top.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlays {

    public static final int[] THEME_ATTRS = {android.R.attr.theme, 2130904096};

    public static final int[] OVERLAY_ATTRS = {2130903765};

    public static Context wrapContext(Context baseContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        boolean alreadyWrapped;
        TypedArray overlayAttributes = baseContext.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int resourceId = overlayAttributes.getResourceId(0, 0);
        overlayAttributes.recycle();
        // Wrapping is skipped when the base context already uses this overlay, so nested views do
        // not stack the same wrapper.
        if ((baseContext instanceof ContextThemeWrapper) && ((ContextThemeWrapper) baseContext).getThemeResId() == resourceId) {
            alreadyWrapped = true;
        } else {
            alreadyWrapped = false;
        }
        if (resourceId != 0 && !alreadyWrapped) {
            Context context = new ContextThemeWrapper(baseContext, resourceId);
            TypedArray themeAttributes = baseContext.obtainStyledAttributes(attrs, THEME_ATTRS);
            int themeId = themeAttributes.getResourceId(0, 0);
            int fallbackThemeId = themeAttributes.getResourceId(1, 0);
            themeAttributes.recycle();
            // android:theme takes priority, and the second attribute is used only as a fallback.
            if (themeId == 0) {
                themeId = fallbackThemeId;
            }
            if (themeId != 0) {
                // applyStyle with force set to true lets these values replace the overlay's
                // values.
                context.getTheme().applyStyle(themeId, true);
            }
            return context;
        }
        return baseContext;
    }
}
