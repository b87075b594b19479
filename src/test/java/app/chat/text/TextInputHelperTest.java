/*
 * Tests TextInputHelper's separate jobs. construct() picks a collection class from its constructor
 * arguments. Static factories build NavBackStackEntry objects. restoreSavedStateHandle rebuilds a
 * handle from a keys/values Bundle. deleteEmojiAroundCursor widens a deletion to whole emoji, and
 * getSignatures reads a package's signatures.
 */
package app.chat.text;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.*;
import android.os.Bundle;
import android.text.*;
import android.view.inputmethod.BaseInputConnection;
import androidx.emoji2.text.EmojiCompat;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.*;
import app.emoji.EmojiTest;
import com.google.gson.internal.LinkedTreeMap;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextInputHelperTest {
  Context ctx = RuntimeEnvironment.getApplication();

  @Test
  public void constructsCollectionByType() {
    // The int argument selects the collection: 4 gives a LinkedTreeMap and 5 gives a TreeSet.
    assertTrue(new TextInputHelper(4).construct() instanceof LinkedTreeMap);
    assertTrue(new TextInputHelper(5).construct() instanceof TreeSet);
    // Adding a second argument to 5 changes the result to a ConcurrentHashMap, and the no-argument
    // form gives an ArrayList.
    assertTrue(new TextInputHelper(5, 0).construct() instanceof java.util.concurrent.ConcurrentHashMap);
    assertTrue(new TextInputHelper().construct() instanceof ArrayList);
  }

  @Test
  public void createsBackStackEntries() {
    NavDestination d = new NavDestination("test");
    Bundle args = new Bundle();
    args.putString("k", "v");
    NavBackStackEntry a = TextInputHelper.createNavBackStackEntry(ctx, d, args, Lifecycle.State.CREATED, null);
    NavBackStackEntry b = TextInputHelper.createNavBackStackEntry(ctx, d, args, Lifecycle.State.CREATED, null);
    assertSame(d, a.getDestination());
    assertEquals("v", a.getArguments().getString("k"));
    // Without an explicit id, each entry gets its own id, even with the same destination and
    // arguments.
    assertNotEquals(a.getId(), b.getId());
    assertEquals("id1", TextInputHelper.createNavBackStackEntryWithId(ctx, d, null, Lifecycle.State.CREATED, null, "id1", null).getId());
  }

  @Test
  public void restoresSavedStateHandle() {
    Bundle defaults = new Bundle();
    defaults.putInt("a", 1);
    // With no saved state, the handle holds the defaults.
    assertEquals(1, (int) TextInputHelper.restoreSavedStateHandle(null, defaults).get("a"));
    Bundle saved = new Bundle();
    saved.putStringArrayList("keys", new ArrayList<>(Arrays.asList("k", "k")));
    saved.putStringArrayList("values", new ArrayList<>(Arrays.asList("v1", "v2")));
    // The key "k" appears twice, and the later value, v2, wins.
    assertEquals("v2", TextInputHelper.restoreSavedStateHandle(saved, defaults).get("k"));
    saved.remove("values");
    // Keys with no matching values list are rejected with IllegalStateException.
    assertThrows(IllegalStateException.class, () -> TextInputHelper.restoreSavedStateHandle(saved, null));
  }

  @Test
  public void deletesWholeEmojiAroundCursor() {
    // Installs the EmojiCompat instance from EmojiTest, which knows the one emoji used here.
    EmojiTest.configure(false);
    Editable e = new SpannableStringBuilder(EmojiCompat.get().process("a\uD83D\uDE00b"));
    BaseInputConnection ic = new BaseInputConnection(new android.view.View(ctx), true);
    // Offset 3 falls just after the two-character surrogate pair that follows "a".
    Selection.setSelection(e, 3);
    // A request to delete one character widens to both characters of the emoji's span, which
    // leaves "ab".
    assertTrue(TextInputHelper.deleteEmojiAroundCursor(ic, e, 1, 0, false)); // one char widens to the emoji
    assertEquals("ab", e.toString());
    // A lone low surrogate carries no emoji span, so the helper returns false.
    Editable broken = new SpannableStringBuilder("a\uDE00b");
    Selection.setSelection(broken, 2);
    assertFalse(TextInputHelper.deleteEmojiAroundCursor(ic, broken, 1, 0, true));
    // Resets EmojiCompat so that later tests do not see this configured instance.
    EmojiCompat.reset((EmojiCompat) null);
  }

  @Test
  public void readsSignatures() throws Exception {
    PackageInfo pi = new PackageInfo();
    pi.packageName = "p.q";
    pi.signatures = new Signature[] {new Signature("abcd")};
    // Robolectric's shadow package manager registers the package so that getSignatures can look it
    // up by name.
    shadowOf(ctx.getPackageManager()).installPackage(pi);
    assertEquals(new Signature("abcd"), new TextInputHelper().getSignatures(ctx.getPackageManager(), "p.q")[0]);
  }
}
