/*
 * Keeps a TextView's emoji support in step with an enabled flag. It adds or removes an
 * EmojiTransformation wrapped around the view's transformation method, and adds or removes an
 * EmojiFilter in its input filters. setEnabled updates both. getFilters only computes a new array,
 * which the caller must set on the view.
 */
package app.emoji.compat;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import app.support.HelperBase;

public final class EmojiTextViewHelper extends HelperBase {

    public final TextView textView;

    public boolean enabled;

    public final EmojiFilter emojiFilter;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        // The helper starts enabled. Its own filter instance is kept so getFilters can find it
        // again by identity.
        this.enabled = true;
        this.emojiFilter = new EmojiFilter(textView);
    }

    @Override
    public final void setAllCaps(boolean allCaps) {
        // Turning all caps off changes nothing here.
        if (allCaps) {
            updateTransformationMethod();
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateTransformationMethod();
        TextView textView = this.textView;
        textView.setFilters(getFilters(textView.getFilters()));
    }

    public final void updateTransformationMethod() {
        TextView textView = this.textView;
        TransformationMethod transformationMethod = textView.getTransformationMethod();
        if (this.enabled) {
            // Password fields are never wrapped
            if (!(transformationMethod instanceof EmojiTransformation) && !(transformationMethod instanceof PasswordTransformationMethod)) {
                // An existing wrapper is kept, so repeated calls do not nest wrappers.
                transformationMethod = new EmojiTransformation(transformationMethod);
            }
        } else if (transformationMethod instanceof EmojiTransformation) {
            // Disabling removes one level of wrapping and restores the inner method.
            transformationMethod = ((EmojiTransformation) transformationMethod).wrapped;
        }
        textView.setTransformationMethod(transformationMethod);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters) {
        if (!this.enabled) {
            // Every EmojiFilter is dropped, including ones this helper did not create; for
            // example, [A, Emoji, B] becomes [A, B].
            SparseArray emojiFilterPositions = new SparseArray(1);
            for (int index = 0; index < filters.length; index++) {
                InputFilter filter = filters[index];
                if (filter instanceof EmojiFilter) {
                    emojiFilterPositions.put(index, filter);
                }
            }
            if (emojiFilterPositions.size() == 0) {
                return filters;
            }
            int length = filters.length;
            InputFilter[] remaining = new InputFilter[filters.length - emojiFilterPositions.size()];
            int next = 0;
            for (int index = 0; index < length; index++) {
                if (emojiFilterPositions.indexOfKey(index) < 0) {
                    remaining[next] = filters[index];
                    next++;
                }
            }
            return remaining;
        }
        int count = filters.length;
        for (int index = 0; index < count; index++) {
            // The check is by identity, so a different EmojiFilter instance does not count. In
            // that case this helper's own filter is appended, and [A] becomes [A, emojiFilter].
            if (filters[index] == this.emojiFilter) {
                return filters;
            }
        }
        InputFilter[] extended = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, extended, 0, count);
        extended[count] = this.emojiFilter;
        return extended;
    }
}
