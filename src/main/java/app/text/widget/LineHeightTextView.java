/*
 * AppCompatTextView that, after a text appearance is applied, also takes a line height from that
 * appearance. It does so only when a theme boolean attribute allows it, and the default is true.
 */
package app.text.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.resources.AttributeResolver;
import app.styleable.Styleables;
import androidx.appcompat.widget.AppCompatTextView;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Apply the line height of the text appearance only when the theme enables it
        if (AttributeResolver.resolveBoolean(context, 2130904069, true)) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(resId, Styleables.TEXT_APPEARANCE);
            Context viewContext = getContext();
            int[] lineHeightIndices = {1, 2};
            int lineHeight = -1;
            // The two style entries are tried in order, and the first non-negative dimension wins;
            // -1 stands for not set.
            for (int index = 0; index < 2 && lineHeight < 0; index++) {
                lineHeight = AttributeResolver.getDimension(viewContext, attributes, lineHeightIndices[index], -1);
            }
            attributes.recycle();
            // When neither entry has a value, the current line height stays.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
