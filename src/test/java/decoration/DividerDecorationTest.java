/*
 * Lays out a RecyclerView of two commands at 480 by 800 with a DividerDecoration that uses the
 * app's divider drawable. It checks that the decoration spaces rows by the drawable's intrinsic
 * height. It also checks that drawing leaves the drawable across the full width under the last
 * row.
 */
package decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemListAdapter;

import chat.ai.client.R;
import chat.ai.client.model.Command;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DividerDecorationTest {
    @Test
    public void drawsTheDividerUnderEachRow() {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(new ItemListAdapter(Arrays.asList(new Command("a", "1"), new Command("b", "2")), null, 2));
        DividerDecoration divider = new DividerDecoration(view.getContext());
        // The drawable is set directly so the spacing below is measured against a known height.
        divider.drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.bg_divider_list);
        view.addItemDecoration(divider);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        int height = divider.drawable.getIntrinsicHeight();
        assertTrue(height > 0);
        // Row 1 starts exactly one divider height below row 0's bottom, so the item offset adds
        // that height under each row.
        assertEquals(view.getChildAt(0).getBottom() + height, view.getChildAt(1).getTop());
        view.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        // After draw the bounds hold the last position drawn: top at row 1's bottom, right at the
        // view's width of 480.
        assertEquals(view.getChildAt(1).getBottom(), divider.drawable.getBounds().top);
        assertEquals(480, divider.drawable.getBounds().right);
    }
}
