/*
 * Robolectric tests for the emoji helpers, run against a tiny EmojiCompat built in memory.
 * metadata() writes a flatbuffer list with one emoji of two code points, and configure wraps it in
 * a font buffer and resets EmojiCompat with a loader that hands the repo straight over. Tests
 * count EmojiSpans to tell processed text from plain, and the After method clears EmojiCompat so
 * no configuration carries into the next test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.method.TextKeyListener;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.flatbuffer.FlatBufferBuilder;
import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

import app.emoji.compat.DisabledAwareTextHelper;
import app.emoji.compat.EmojiInputConnection;
import app.emoji.compat.EmojiKeyListener;
import app.emoji.compat.EmojiTextViewHelper;
import app.emoji.compat.EmojiTransformation;
import app.view.placeholder.PlaceholderFrame;

import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibEmojiTest {
    // Two smileys that the metadata below knows as one emoji, so one delete must take all four chars.
    private static final String PAIR = "\uD83D\uDE00\uD83D\uDE00";
    private final Context context = RuntimeEnvironment.getApplication();

    private static ByteBuffer metadata() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        // The single item's code point sequence: the same smiley twice, matching PAIR.
        int codepoints = MetadataItem.createCodepointsVector(b, new int[]{0x1F600, 0x1F600});
        // Added in SDK 99, so no system font has it and it always gets a span.
        int item = MetadataItem.createMetadataItem(b, 1, true, (short) 99, (short) 99, (short) 10, (short) 10, codepoints);
        int list = MetadataList.createListVector(b, new int[]{item});
        MetadataList.startMetadataList(b);
        // Version 7 is what the input connection test expects under EDITOR_INFO_METAVERSION_KEY
        // and what the vtable test reads back.
        MetadataList.addVersion(b, 7);
        MetadataList.addList(b, list);
        // finish puts the root table's offset at the buffer's start, which the vtable test
        // follows.
        b.finish(MetadataList.endMetadataList(b));
        return b.dataBuffer();
    }

    // Configures EmojiCompat from a font file holding only a meta table with the metadata.
    private static EmojiCompat configure(int loadStrategy) throws Exception {
        ByteBuffer data = metadata();
        // The header values written below take exactly 56 bytes, so the metadata fills the rest of
        // the buffer.
        ByteBuffer font = ByteBuffer.allocate(56 + data.remaining());
        font.putInt(0x10000).putShort((short) 1).putShort((short) 0).putInt(0)
                .putInt(0x6D657461).putInt(0).putInt(28).putInt(28 + data.remaining())
                .putInt(1).putInt(0).putInt(0).putInt(1)
                .putInt(0x456D6A69).putInt(28).putInt(data.remaining()).put(data).rewind();
        MetadataRepo repo = MetadataRepo.create(Typeface.DEFAULT, font);
        // The loader calls onLoaded with the prebuilt repo as soon as loading starts; with
        // LOAD_STRATEGY_MANUAL that start waits for load().
        return EmojiCompat.reset(new EmojiCompat.Config(callback -> callback.onLoaded(repo)) {
        }.setMetadataLoadStrategy(loadStrategy));
    }

    private static int spans(CharSequence text) {
        // Plain Strings count as 0, so 0 means the text was never processed.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), EmojiSpan.class).length : 0;
    }

    @After
    public void unconfigure() {
        // Resets the static instance so every test starts unconfigured, which the disabled-aware
        // test depends on.
        EmojiCompat.reset((EmojiCompat) null);
    }

    @Test
    public void textViewHelperAddsAndRemovesFilterAndTransformation() throws Exception {
        configure(EmojiCompat.LOAD_STRATEGY_DEFAULT);
        TextView view = new TextView(context);
        EmojiTextViewHelper helper = new EmojiTextViewHelper(view);
        helper.setEnabled(true);
        assertTrue(view.getTransformationMethod() instanceof EmojiTransformation);
        assertSame(helper.emojiFilter, view.getFilters()[0]);
        // The filter processes the new text, so the pair becomes one span after the plain a.
        view.setText("a" + PAIR);
        assertEquals(1, spans(view.getText()));
        // A TextView starts with no transformation and no filters, so disabling must return it to
        // exactly that.
        helper.setEnabled(false);
        assertNull(view.getTransformationMethod());
        assertEquals(0, view.getFilters().length);
    }

    @Test
    public void filterSetWhileLoadingIsProcessedOnceLoadedKeepingTheCursor() throws Exception {
        EmojiCompat emojiCompat = configure(EmojiCompat.LOAD_STRATEGY_MANUAL);
        EditText view = new EditText(context);
        new EmojiTextViewHelper(view).setEnabled(true);
        // With MANUAL loading the filter finds the load pending, lets the text through unprocessed
        // and registers its reload callback.
        view.setText("a" + PAIR + " cd");
        // Index 5 is just after the pair: one char for a plus four for the two smileys.
        view.setSelection(5);
        assertEquals(0, spans(view.getText()));
        emojiCompat.load();
        // The init callbacks arrive through the main looper; idling it lets EmojiFilter's reload
        // set the text again through the filter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, spans(view.getText()));
        // The reload puts the saved selection back, so the cursor stays after the pair.
        assertEquals(5, view.getSelectionStart());
    }

    @Test
    public void disabledAwareHelperWaitsForEmojiCompatThenTransforms() throws Exception {
        TextView view = new TextView(context);
        DisabledAwareTextHelper helper = new DisabledAwareTextHelper(view);
        InputFilter[] filters = new InputFilter[0];
        helper.setEnabled(true);
        // Before EmojiCompat is configured the helper hands back the very same array and installs
        // no transformation.
        assertSame(filters, helper.getFilters(filters));
        assertNull(view.getTransformationMethod());

        configure(EmojiCompat.LOAD_STRATEGY_DEFAULT);
        // Once configured, the same helper starts putting the emoji filter first.
        assertSame(helper.helper.emojiFilter, helper.getFilters(filters)[0]);
        view.setAllCaps(true);
        // All caps on the view and the helper places the caps transformation under the emoji one,
        // so the letter is upper-cased and the pair still gets a span.
        helper.setAllCaps(true);
        CharSequence shown = view.getTransformationMethod().getTransformation("a" + PAIR, view);
        assertEquals("A" + PAIR, shown.toString());
        assertEquals(1, spans(shown));
    }

    @Test
    public void keyListenerDeletesWholeEmojiBothWays() throws Exception {
        configure(EmojiCompat.LOAD_STRATEGY_DEFAULT);
        EmojiKeyListener listener = new EmojiKeyListener(TextKeyListener.getInstance());
        TextView view = new TextView(context);
        Editable text = Editable.Factory.getInstance().newEditable(EmojiCompat.get().process("a" + PAIR + "b"));
        // The cursor sits just after the pair, so backspace starts inside the emoji's span.
        Selection.setSelection(text, 5);
        assertTrue(listener.onKeyDown(view, text, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        assertEquals("ab", text.toString());

        text = Editable.Factory.getInstance().newEditable(EmojiCompat.get().process("a" + PAIR + "b"));
        // The cursor sits just before the pair, for forward delete.
        Selection.setSelection(text, 1);
        assertTrue(listener.onKeyDown(view, text, KeyEvent.KEYCODE_FORWARD_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_FORWARD_DEL)));
        assertEquals("ab", text.toString());
    }

    @Test
    public void inputConnectionReportsMetadataAndDeletesWholeEmoji() throws Exception {
        configure(EmojiCompat.LOAD_STRATEGY_DEFAULT);
        EditText edit = new EditText(context);
        edit.setText(EmojiCompat.get().process("a" + PAIR));
        edit.setSelection(5);
        EditorInfo info = new EditorInfo();
        // Making the connection writes the metadata version from metadata() into info's extras.
        EmojiInputConnection connection = new EmojiInputConnection(edit, edit.onCreateInputConnection(new EditorInfo()), info);
        assertEquals(7, info.extras.getInt(EmojiCompat.EDITOR_INFO_METAVERSION_KEY));
        // The one char before the cursor lies inside the emoji, so its whole span goes, leaving a.
        assertTrue(connection.deleteSurroundingText(1, 0));
        assertEquals("a", edit.getText().toString());
    }

    @Test
    public void placeholderTableReadsFieldsThroughItsVtable() {
        ByteBuffer data = metadata();
        PlaceholderFrame list = new PlaceholderFrame();
        list.buffer = data;
        // The root offset written by finish, added to the start, gives the table's position.
        list.position = data.position() + data.getInt(data.position());
        // Vtable slot 4 is the first field, the version written as 7.
        assertEquals(7, data.getInt(list.position + list.offset(4)));
        // The source hash (third field) was never written, so the vtable stops before it.
        assertEquals(0, list.offset(8));
    }
}
