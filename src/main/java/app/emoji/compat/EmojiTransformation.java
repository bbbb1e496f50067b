/*
 * Chains a text view's own transformation with EmojiCompat: getTransformation first asks the
 * wrapped method, then adds emoji spans to its output, while focus changes go only to the wrapped
 * method. Wrapping first lets an all-caps transformation upper-case the text before spans are
 * added.
 */
package app.emoji.compat;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps a text view's transformation method (null when it had none) and runs its result through
 * EmojiCompat once the metadata has loaded.
 */
public final class EmojiTransformation implements TransformationMethod {

    public final TransformationMethod wrapped;

    public EmojiTransformation(TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        if (this.wrapped != null) {
            source = this.wrapped.getTransformation(source, view);
        }
        // Until the metadata has loaded, or while EmojiCompat isn't configured, the wrapped output
        // is returned as is and carries no emoji spans.
        if (source != null && EmojiCompat.isConfigured()
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (this.wrapped != null) {
            this.wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
