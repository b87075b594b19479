/*
 * Checks the category catalogue that SpeechViewModelProvider loads: three categories with the
 * study one first, a known first command with both text and hash, an icon name that resolves to a
 * drawable for every category, and the same list instance on a second call.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import chat.ai.client.model.Block;
import chat.ai.client.model.Category;
import chat.ai.client.model.Command;

import com.bumptech.glide.ResourceUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeechViewModelProviderTest {
    @Test
    public void loadsTheCatalogueOnceFromRaw() {
        Application app = RuntimeEnvironment.getApplication();
        SpeechViewModelProvider provider = new SpeechViewModelProvider(app);
        List<Category> categories = provider.getCategories();
        assertEquals(3, categories.size());
        assertEquals("Учёба", categories.get(0).getName());
        Command first = categories.get(0).getBlocks().get(0).getCommands().get(0);
        // Command equality covers both the text and the hash, so a changed hash fails this check
        // as well.
        assertEquals(new Command("Объясни теорему Пифагора простыми словами", "study_pythagoras"), first);
        for (Category category : categories) {
            // assertNotNull takes the message first, so a failure names the icon that did not
            // resolve to a drawable.
            assertNotNull(category.getIcon(), ResourceUtils.getDrawableByName(app, category.getIcon()));
            for (Block block : category.getBlocks()) {
                // The command text is only the failure message; the value that must be present is
                // the hash.
                for (Command command : block.getCommands()) assertNotNull(command.getText(), command.getHash());
            }
        }
        // assertSame rather than assertEquals: the second call must return the list it already
        // holds, not a freshly loaded copy.
        assertSame(categories, provider.getCategories());
    }
}
