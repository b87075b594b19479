/*
 * Robolectric tests that lay out a RecyclerView backed by an ItemListAdapter, then check what its
 * rows show and what a click passes to the adapter's callback. The callback records each tapped
 * item in the taps field, and each test checks that list after performClick. Mode 1 shows
 * categories as icon and name; mode 0 shows blocks whose commands sit in a nested RecyclerView.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.ai.client.R;
import chat.ai.client.model.Block;
import chat.ai.client.model.Category;
import chat.ai.client.model.Command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemListAdapterTest {
    /**
     * JUnit makes a new test object for each method, so this list starts empty in every test and
     * holds only that test's taps.
     */
    final List<Object> taps = new ArrayList<>();
    final Command ask = new Command("Спроси", "h1");
    /**
     * The block holds two commands so that the nested list has two rows, and a tap on the second
     * (ask) can be told apart from the first.
     */
    final Block block = new Block("Совет", Arrays.asList(new Command("Скажи", "h0"), ask));
    final Category category = new Category("Учёба", "ic_cat_study", Arrays.asList(block));
    final Category work = new Category("Работа", "ic_cat_work", Arrays.asList(block));

    /** A laid-out list of items shown by an ItemListAdapter in the given mode. */
    RecyclerView list(List<?> items, int mode) {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE
        // after recording the item.
        view.setAdapter(new ItemListAdapter(items, item -> { taps.add(item); return Unit.INSTANCE; }, mode));
        // Measuring and laying out at a fixed 480x800 makes the RecyclerView create and bind its
        // rows; without this pass getChildAt finds no children.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    @Test
    public void categoryRowsShowIconAndNameAndHandTheTappedCategory() {
        // Child 1 is the second row, so its name, and the item handed over on a tap, must be
        // work's and not category's.
        View row = list(Arrays.asList(category, work), 1).getChildAt(1);
        assertEquals("Работа", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.icon_image)).getDrawable());
        row.performClick();
        assertEquals(Arrays.asList(work), taps);
    }

    @Test
    public void blockRowsShowTipAndCommandsAndHandTheTappedCommand() {
        View row = list(Arrays.asList(block), 0).getChildAt(0);
        assertEquals("Совет", ((TextView) row.findViewById(R.id.tip_text)).getText().toString());
        RecyclerView commands = row.findViewById(R.id.commands_recycler_view);
        // Both commands fit inside the laid-out height, so the nested list binds two rows.
        assertEquals(2, commands.getChildCount());
        View second = commands.getChildAt(1);
        assertEquals("Спроси", ((TextView) second.findViewById(R.id.command_text)).getText().toString());
        second.performClick();
        assertEquals(Arrays.asList(ask), taps);
    }
}
