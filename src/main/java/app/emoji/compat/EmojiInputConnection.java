package app.emoji.compat;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.f_2;

import java.nio.ByteBuffer;

import app.emoji.edit.EmojiEditHelper;
import app.view.placeholder.PlaceholderFrame;
import app.web.BufferTable;

/**
 * Input connection that reports EmojiCompat metadata to the keyboard and gives EmojiEditHelper the
 * first chance at surrounding-text deletes.
 */
public final class EmojiInputConnection extends InputConnectionWrapper {

    public final TextView textView;

    public final EmojiEditHelper helper;

    public EmojiInputConnection(TextView textView, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);
        this.textView = textView;
        this.helper = new EmojiEditHelper(7);
        // Extras are written only when EmojiCompat.k is set and b() reports 1; a null editorInfo
        // is skipped.
        if (EmojiCompat.k != null) {
            EmojiCompat emojiCompat = EmojiCompat.a();
            if (emojiCompat.b() == 1 && editorInfo != null) {
                // Created on demand because the editor may supply no extras bundle.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                f_2 compatInternal = emojiCompat.e;
                compatInternal.getClass();
                // The metadata version is read from the loaded metadata table
                BufferTable metadataList = (PlaceholderFrame) compatInternal.c.a;
                // An offset of 0 means the field is absent and is reported as version 0; otherwise
                // the int is read relative to the table position.
                int versionOffset = metadataList.offset(4);
                editorInfo.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                        versionOffset != 0 ? ((ByteBuffer) metadataList.buffer).getInt(versionOffset + metadataList.position) : 0);
                compatInternal.a.getClass();
                // replaceAll is always reported as false.
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editableText = this.textView.getEditableText();
        this.helper.getClass();
        // The wrapped connection deletes only when the helper reports it handled nothing.
        if (EmojiEditHelper.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editableText = this.textView.getEditableText();
        this.helper.getClass();
        // Same order as above, with lengths counted in code points.
        if (EmojiEditHelper.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength)) {
            return true;
        }
        return false;
    }
}
