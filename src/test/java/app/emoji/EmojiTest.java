/*
 * Robolectric tests for the emoji helpers built on EmojiCompat: the TextView helper, text watcher,
 * key listener, input connection, transformation helper, view helper and EmojiState. Most tests
 * call configure to install an EmojiCompat whose repo knows only E. The @After method resets
 * EmojiCompat to null so that no test sees another test's instance. Emoji handling is measured by
 * counting EmojiSpans with spans.
 */
package app.emoji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.*;
import android.text.method.*;
import android.view.KeyEvent;
import android.view.inputmethod.*;
import android.widget.EditText;
import android.widget.TextView;
import androidx.emoji2.text.*;
import androidx.emoji2.text.flatbuffer.*;
import java.nio.ByteBuffer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
  /**
   * A surrogate pair two chars long, so cursor offsets in these tests count E as 2.
   */
  static final String E = "\uD83D\uDE00";

  /** Configures EmojiCompat with a repo knowing one emoji, U+1F600; loaded unless manual. */
  public static void configure(boolean manual) {
    // Builds in memory a metadata flatbuffer holding one item, whose codepoint list is {0x1F600},
    // wrapped in a metadata list.
    FlatBufferBuilder b = new FlatBufferBuilder();
    int item = MetadataItem.createMetadataItem(b, 1, true, (short) 0, (short) 0, (short) 10, (short) 10,
        MetadataItem.createCodepointsVector(b, new int[] {0x1F600}));
    b.finish(MetadataList.createMetadataList(b, 1, MetadataList.createListVector(b, new int[] {item}), 0));
    byte[] fb = b.sizedByteArray();
    // Puts the flatbuffer behind the header and table records that MetadataRepo.create reads
    // before it.
    ByteBuffer f = ByteBuffer.allocate(56 + fb.length);
    f.putInt(0x10000).putShort((short) 1).position(12);
    f.putInt(0x6D657461).putInt(0).putInt(28).putInt(0).position(40); // 'meta' table at 28
    f.putInt(1).putInt(0x456D6A69).putInt(28).putInt(fb.length).put(fb).rewind(); // 'Emji' map
    // The loader calls back at once with the repo, or with the IOException if creation fails.
    EmojiCompat.reset(new EmojiCompat.Config(cb -> {
      try {
        cb.onLoaded(MetadataRepo.create(Typeface.DEFAULT, f));
      } catch (java.io.IOException e) {
        cb.onFailed(e);
      }
    }) {}.setReplaceAll(true).setMetadataLoadStrategy(manual ? EmojiCompat.LOAD_STRATEGY_MANUAL : 0));
    // Idling the main looper lets loading finish before configure returns.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Casts to Spanned, so it only accepts text that carries spans.
   */
  public static int spans(CharSequence s) {
    return ((Spanned) s).getSpans(0, s.length(), EmojiSpan.class).length;
  }

  static EditText attachedEditText() {
    // The EditText becomes the activity's content so that it is attached to a window.
    EditText et = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
    ((Activity) et.getContext()).setContentView(et);
    shadowOf(Looper.getMainLooper()).idle();
    return et;
  }

  @After
  public void reset() {
    EmojiCompat.reset((EmojiCompat) null);
  }

  @Test
  public void textViewHelper() {
    configure(false);
    EditText et = attachedEditText();
    EmojiTextViewHelper h = new EmojiTextViewHelper(et);
    et.setText("a" + E);
    // The helper makes the EditText build its text as a SpannableBuilder.
    assertTrue(et.getText() instanceof SpannableBuilder);
    assertEquals(1, spans(et.getText()));
    assertTrue(h.wrapKeyListener(TextKeyListener.getInstance()) instanceof EmojiKeyListener);
    // Only text key listeners get wrapped; the digits listener comes back unchanged.
    assertTrue(h.wrapKeyListener(DigitsKeyListener.getInstance()) instanceof DigitsKeyListener);
    assertTrue(h.onCreateInputConnection(new BaseInputConnection(et, true), new EditorInfo()) instanceof EmojiInputConnection);
    h.setEnabled(false);
    // While disabled, the appended E gets no span.
    et.append(E);
    assertEquals(1, spans(et.getText()));
    h.setEnabled(true); // the whole text is processed again
    assertTrue(h.isEnabled());
    // Re-enabling reprocesses the whole text, so both emoji now carry spans.
    assertEquals(2, spans(et.getText()));
  }

  @Test
  public void textWatcherWaitsForLoad() {
    configure(true);
    EditText et = attachedEditText();
    EmojiTextWatcher w = new EmojiTextWatcher(et);
    et.addTextChangedListener(w);
    et.setText(E);
    // Before loading, the watcher registers an init callback and leaves the text unspanned.
    assertNotNull(w.initCallback);
    assertEquals(0, spans(et.getText()));
    // load() followed by idling fires that callback, and the watcher processes the text.
    EmojiCompat.get().load();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, spans(et.getText()));
  }

  @Test
  public void keyListenerDeletesWholeEmoji() {
    configure(false);
    EmojiKeyListener kl = new EmojiKeyListener(TextKeyListener.getInstance());
    Editable e = new SpannableStringBuilder(EmojiCompat.get().process("a" + E + E));
    // Offset 3 sits just after the first E ("a" is 1 char, E is 2), so backspace removes that
    // whole E.
    Selection.setSelection(e, 3);
    assertTrue(kl.onKeyDown(null, e, KeyEvent.KEYCODE_DEL, new KeyEvent(0, KeyEvent.KEYCODE_DEL)));
    assertEquals("a" + E, e.toString());
    // Offset 1 sits before the remaining E, so a forward delete removes all of it and leaves "a".
    Selection.setSelection(e, 1);
    assertTrue(kl.onKeyDown(null, e, KeyEvent.KEYCODE_FORWARD_DEL, new KeyEvent(0, KeyEvent.KEYCODE_FORWARD_DEL)));
    assertEquals("a", e.toString());
  }

  @Test
  public void inputConnectionDeletesEmojiAndFillsEditorInfo() {
    configure(false);
    EditText et = new EditText(Robolectric.setupActivity(Activity.class));
    new EmojiTextViewHelper(et);
    et.setText("a" + E);
    et.setSelection(3);
    EditorInfo info = new EditorInfo();
    EmojiInputConnection c = new EmojiInputConnection(et, new BaseInputConnection(et, true), info);
    // The constructor writes the replace-all flag from the configuration into the EditorInfo
    // extras.
    assertTrue(info.extras.getBoolean(EmojiCompat.EDITOR_INFO_REPLACE_ALL_KEY));
    // Deleting one char before the cursor at 3 removes both chars of E.
    assertTrue(c.deleteSurroundingText(1, 0));
    assertEquals("a", et.getText().toString());
  }

  @Test
  public void transformationHelperFollowsFlag() {
    configure(false);
    TextView tv = new TextView(Robolectric.setupActivity(Activity.class));
    EmojiTransformationHelper th = new EmojiTransformationHelper(tv);
    th.setEnabled(true);
    assertTrue(tv.getFilters()[0] instanceof EmojiInputFilter);
    assertTrue(tv.getTransformationMethod() instanceof EmojiTransformationMethod);
    tv.setText(E);
    assertEquals(1, spans(tv.getText()));
    // The transformation method also spans E when it transforms the text.
    assertEquals(1, spans(tv.getTransformationMethod().getTransformation(E, tv)));
    th.setEnabled(false);
    // Disabling removes both the filter and the transformation method.
    assertEquals(0, tv.getFilters().length);
    assertNull(tv.getTransformationMethod());
  }

  @Test
  public void viewHelperPassesThroughUntilConfigured() {
    TextView tv = new TextView(Robolectric.setupActivity(Activity.class));
    EmojiViewHelper vh = new EmojiViewHelper(tv);
    InputFilter[] none = new InputFilter[0];
    // Before configure, filterInputs returns the very array it was given.
    assertSame(none, vh.filterInputs(none));
    vh.setEnabled(false);
    assertFalse(vh.isEnabled());
    configure(false);
    // The helper is still disabled, so no emoji filter is added even after configure.
    assertEquals(0, vh.filterInputs(none).length);
    vh.setEnabled(true);
    // Enabling installs a single filter on the view.
    assertEquals(1, tv.getFilters().length);
  }

  @Test
  public void stateOwnsHelper() {
    EmojiState s = new EmojiState(new EditText(Robolectric.setupActivity(Activity.class)));
    assertTrue(s.data instanceof EmojiTextViewHelper);
    // start begins at Integer.MAX_VALUE.
    assertEquals(Integer.MAX_VALUE, s.start);
    // A null EditText is rejected at construction with NullPointerException.
    assertThrows(NullPointerException.class, () -> new EmojiState((EditText) null));
  }
}
