package app.emoji.compat;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import app.support.HelperBase;

/**
 * Forwards to EmojiTextViewHelper only when EmojiCompat is configured; otherwise filters and
 * transformations are left untouched.
 */
public final class DisabledAwareTextHelper extends HelperBase {

    public final EmojiTextViewHelper helper;

    public DisabledAwareTextHelper(TextView textView) {
        this.helper = new EmojiTextViewHelper(textView);
    }

    @Override
    public final void setAllCaps(boolean allCaps) {
        if (EmojiCompat.isConfigured()) {
            this.helper.setAllCaps(allCaps);
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        EmojiTextViewHelper emojiTextViewHelper = this.helper;
        // Without a configured EmojiCompat only the flag is stored
        if (!(EmojiCompat.isConfigured())) {
            emojiTextViewHelper.enabled = enabled;
        } else {
            emojiTextViewHelper.setEnabled(enabled);
        }
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters) {
        if (!(EmojiCompat.isConfigured())) {
            return filters;
        }
        return this.helper.getFilters(filters);
    }
}
