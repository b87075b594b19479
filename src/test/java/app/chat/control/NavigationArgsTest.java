/*
 * Checks that the two navigation actions point at the expected action ids and carry their item in
 * the argument Bundle. Commands-to-category carries a Category, which CategoryViewModel.fromBundle
 * reads back. Category-to-main carries a Command, which MainFragmentArgs.fromBundle reads back.
 */
package app.chat.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import chat.ai.client.R;
import chat.ai.client.model.Block;
import chat.ai.client.model.Category;
import chat.ai.client.model.Command;

import control.CategoryViewModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationArgsTest {
    @Test
    public void actionsPassTheirItemToTheDestinationArgs() {
        Command command = new Command("Спроси", "h1");
        Category category = new Category("Учёба", "ic_cat_study", Arrays.asList(new Block("Совет", Arrays.asList(command))));
        FragmentCommandsToCategoryAction open = new FragmentCommandsToCategoryAction(category);
        assertEquals(R.id.action_fragment_commands_to_fragment_category, open.getActionId());
        // The category goes through the Bundle and comes back out, so this compares by equality,
        // not identity.
        assertEquals(category, CategoryViewModel.fromBundle(open.getArguments()).getCategory());
        FragmentCategoryToMainAction send = new FragmentCategoryToMainAction(command);
        assertEquals(R.id.action_fragment_category_to_fragment_main, send.getActionId());
        assertEquals(command, MainFragmentArgs.fromBundle(send.getArguments()).command);
        // A Bundle with no command reads back as a null command rather than throwing.
        assertNull(MainFragmentArgs.fromBundle(new Bundle()).command);
    }
}
