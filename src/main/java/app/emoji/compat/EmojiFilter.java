package app.emoji.compat;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Input filter that runs new text through EmojiCompat. While the metadata is still loading the
 * text passes unchanged, and the text view's text is filtered again once it has loaded.
 */
public final class EmojiFilter implements InputFilter {

    public final TextView textView;

    // Setting the text again sends it back through this filter; the selection is kept.
    public final EmojiCompat.InitCallback reload = new EmojiCompat.InitCallback() {
        @Override
        public void onInitialized() {
            CharSequence text = textView.getText();
            int selectionStart = Selection.getSelectionStart(text);
            int selectionEnd = Selection.getSelectionEnd(text);
            textView.setText(text);
            if (selectionStart >= 0 && textView.getText() instanceof Spannable) {
                Selection.setSelection((Spannable) textView.getText(), selectionStart, selectionEnd);
            }
        }
    };

    public EmojiFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart, int destEnd) {
        // Without a configured EmojiCompat there is nothing to do; null keeps the source.
        if (!EmojiCompat.isConfigured()) {
            return null;
        }
        EmojiCompat emojiCompat = EmojiCompat.get();
        int loadState = emojiCompat.getLoadState();
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            CharSequence text = source.subSequence(start, end);
            return emojiCompat.process(text, 0, text.length());
        }
        // A failed load stays failed, so only a pending one waits.
        if (loadState != EmojiCompat.LOAD_STATE_FAILED) {
            emojiCompat.registerInitCallback(this.reload);
        }
        return null;
    }
}
