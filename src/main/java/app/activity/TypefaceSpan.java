/*
 * Span that sets one fixed typeface on the paint both when text is measured and when it is drawn,
 * so line widths match the glyphs as drawn.
 */
package app.activity;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import app.util.Preconditions;

public final class TypefaceSpan extends MetricAffectingSpan {

    public final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Preconditions.checkNotNullParameter(textPaint, "tp");
        textPaint.setTypeface(this.typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        Preconditions.checkNotNullParameter(textPaint, "tp");
        textPaint.setTypeface(this.typeface);
    }
}
