/*
 * Wraps a KeyListener so that backward and forward delete keys go to EmojiCompat first. Every
 * other call, and any key EmojiCompat does not handle, goes to the wrapped listener unchanged.
 */
package app.emoji.compat;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiKeyListener implements KeyListener {

    public final KeyListener keyListener;

    public EmojiKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        this.keyListener.clearMetaKeyState(view, editable, states);
    }

    @Override
    public final int getInputType() {
        return this.keyListener.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        boolean handled;
        // Only KEYCODE_DEL and KEYCODE_FORWARD_DEL are offered to EmojiCompat; all other keys
        // start as unhandled.
        if (keyCode != KeyEvent.KEYCODE_DEL) {
            if (keyCode != KeyEvent.KEYCODE_FORWARD_DEL) {
                handled = false;
            } else {
                handled = EmojiCompat.handleOnKeyDown(editable, keyCode, keyEvent);
            }
        } else {
            handled = EmojiCompat.handleOnKeyDown(editable, keyCode, keyEvent);
        }
        if (handled) {
            // After EmojiCompat deletes, the meta key state is advanced the way a normal keypress
            // would advance it, because the wrapped listener never sees the key.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        // Returns true when either EmojiCompat or the wrapped listener handled the key.
        if (!handled && !this.keyListener.onKeyDown(view, editable, keyCode, keyEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.keyListener.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        return this.keyListener.onKeyUp(view, editable, keyCode, keyEvent);
    }
}
