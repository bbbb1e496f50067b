package app.styleable;

import com.zalrelia.courses.R;

/**
 * Attribute arrays for obtainStyledAttributes, each sorted by attribute id as it requires.
 */
public final class Styleables {

    private Styleables() {
    }

    // A text appearance's letter spacing, then its two line heights: android:lineHeight (1) and
    // the app's lineHeight (2).
    public static final int[] TEXT_APPEARANCE = {
            android.R.attr.letterSpacing, android.R.attr.lineHeight, R.attr.lineHeight
    };
}
