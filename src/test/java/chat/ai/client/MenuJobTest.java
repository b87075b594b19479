/*
 * Runs on the chat screen as AppHarness opens it, where the conversation is just start_message1.
 * The share item starts a chooser that wraps a share intent holding that text, and the settings
 * item navigates to settings. The first item of a message row's context menu copies that text to
 * the clipboard under the label_copy label.
 */
package chat.ai.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat screen's menu shares the conversation and navigates; a message's menu copies it. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobTest {
    @Test
    public void shareSendsTheConversationAndItemsNavigate() throws Exception {
        try (AppHarness app = new AppHarness()) {
            // clickMenuItem returns true only when the activity handled the item.
            assertTrue(shadowOf(app.activity).clickMenuItem(R.id.action_share));
            Intent chooser = shadowOf(app.activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the real share intent in EXTRA_INTENT.
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(app.activity.getString(R.string.start_message1), share.getStringExtra(Intent.EXTRA_TEXT));
            assertTrue(shadowOf(app.activity).clickMenuItem(R.id.fragment_settings));
            app.idle();
            assertEquals(R.id.fragment_settings, app.nav().getCurrentDestination().getId());
        }
    }

    @Test
    public void messageContextMenuCopiesItsText() throws Exception {
        try (AppHarness app = new AppHarness()) {
            RecyclerView list = app.activity.findViewById(R.id.recycler_view);
            // Row 0 holds the start message.
            View row = list.getChildAt(0);
            ContextMenuBuilder menu = new ContextMenuBuilder(app.activity);
            // createContextMenu fills the builder the way a long press would. performItemAction
            // with flags 0 then runs the first item.
            row.createContextMenu(menu);
            assertTrue(menu.performItemAction(menu.getItem(0), 0));
            ClipboardManager clipboard = app.activity.getSystemService(ClipboardManager.class);
            assertEquals(app.activity.getString(R.string.start_message1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(app.activity.getString(R.string.label_copy), clipboard.getPrimaryClip().getDescription().getLabel().toString());
        }
    }
}
