/*
 * Follows the catalogue end to end. tap opens the commands tab and picks the study category by its
 * row text. The test then checks the category screen's title, logo bitmap and block texts, taps a
 * command row, and expects the chat screen to show the command and the backend's reply. The
 * backend's last chat request must carry the command's hash, and recreating the activity must not
 * send it again.
 */
package chat.ai.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.ResourceUtils;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The commands tab, a category and a command: the category screen, then the chat's reply. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobTest {
    @Test
    public void aCommandFromTheCatalogueGetsItsReplyInTheChat() throws Exception {
        try (AppHarness app = new AppHarness()) {
            tap(app, app.activity.findViewById(R.id.fragment_commands));
            tap(app, find(app.activity.findViewById(R.id.categories_recycler_view), "Учёба"));
            assertEquals(R.id.fragment_category, app.nav().getCurrentDestination().getId());
            assertEquals("Учёба", app.activity.binding.toolbar.getTitle().toString());
            // The drawables are different objects, so the check compares their pixels with sameAs.
            assertTrue(((BitmapDrawable) app.activity.binding.imgLogo.getDrawable()).getBitmap()
                    .sameAs(((BitmapDrawable) ResourceUtils.getDrawableByName(app.activity, "ic_cat_study")).getBitmap()));
            View blocks = app.activity.findViewById(R.id.blocks_recycler_view);
            assertTrue(AppHarness.texts(blocks).containsAll(Arrays.asList("Объяснить тему", "Языки", "Переведи на английский: доброе утро")));
            tap(app, find(blocks, "Что такое фотосинтез?"));
            assertEquals(R.id.fragment_main, app.nav().getCurrentDestination().getId());
            List<String> chat = AppHarness.texts(app.activity.getWindow().getDecorView());
            assertTrue(chat.toString(), chat.containsAll(Arrays.asList("Что такое фотосинтез?", "Ответ на команду study_photosynthesis")));
            // The hash field of the most recent request recorded by the backend identifies which
            // command was sent.
            assertEquals("study_photosynthesis", app.backend.chatRequests.get(app.backend.chatRequests.size() - 1).get("hash"));
            int sent = app.backend.chatRequests.size();
            // The request count is the same after recreate and idle, which proves that restoring
            // the screen does not resend the command.
            app.controller.recreate();
            app.idle();
            assertEquals(sent, app.backend.chatRequests.size());
        }
    }

    /** Taps view (a list row: the row holding a found text) and lets the app draw and answer. */
    static void tap(AppHarness app, View view) {
        view.performClick();
        // idleFor moves the looper clock 500 ms to run delayed posts. idle then waits for the
        // backend, and a second 500 ms lets the answer be drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        app.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The row (the text's parent) of the shown text, or the found view itself when not a text. */
    static View find(View view, String text) {
        // contentEquals compares characters, so styled text still matches. The parent is returned
        // because the row, not its text, takes the click.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (View) view.getParent();
        // The instanceof check in the loop condition stops leaf views at once. The first match in
        // depth-first order wins, and null means no view matched.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
