package app.emoji.edit;

/**
 * The helper the emoji input connection (kind 7) and key listener (kind 8) hold; their deletes
 * go to EmojiCompat.
 */
public final class EmojiEditHelper {

    public final int kind;

    public EmojiEditHelper(int kind) {
        this.kind = kind;
    }
}
