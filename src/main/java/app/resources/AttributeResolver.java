package app.resources;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Reads values from a context's theme and from styled attributes.
 */
public final class AttributeResolver {

    private AttributeResolver() {
    }

    /**
     * The theme's boolean for attr, or defaultValue when the theme has none.
     */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    /**
     * The dimension at index in pixels. A value that names a theme attribute ("?attr/...") is
     * looked up in the context's theme.
     */
    public static int getDimension(Context context, TypedArray attributes, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!attributes.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return attributes.getDimensionPixelSize(index, defaultValue);
        }
        TypedArray themed = context.getTheme().obtainStyledAttributes(new int[]{value.data});
        int dimension = themed.getDimensionPixelSize(0, defaultValue);
        themed.recycle();
        return dimension;
    }
}
