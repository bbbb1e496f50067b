package app.emoji.compat;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Input connection that reports EmojiCompat metadata to the keyboard and gives EmojiCompat the
 * first chance at surrounding-text deletes.
 */
public final class EmojiInputConnection extends InputConnectionWrapper {

    public final TextView textView;

    public EmojiInputConnection(TextView textView, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);
        this.textView = textView;
        // Extras are written only when EmojiCompat is configured and its metadata has loaded; a
        // null editorInfo is skipped.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat emojiCompat = EmojiCompat.get();
            if (emojiCompat.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED && editorInfo != null) {
                // Created on demand because the editor may supply no extras bundle.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                // The metadata version is read from the loaded metadata table (0 when it has none),
                // and replaceAll is the config's setting (false unless set).
                emojiCompat.updateEditorInfo(editorInfo);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editableText = this.textView.getEditableText();
        // The wrapped connection deletes only when EmojiCompat handled nothing.
        if (EmojiCompat.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editableText = this.textView.getEditableText();
        // Same order as above, with lengths counted in code points.
        if (EmojiCompat.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength)) {
            return true;
        }
        return false;
    }
}
