/*
 * Comparator whose ordering is picked by kind. Kind 0 puts views with higher Z first, 1 orders
 * PrefetchTask objects, 2 orders views by ascending top edge, and 3 uses natural Comparable order.
 * Any other value orders constructors by parameter count, largest first.
 */
package app.coordinator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.Comparator;

import prefetch.PrefetchTask;

import androidx.core.view.ViewCompat;

public final class SortingComparator implements Comparator {
    public final int kind;

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            default: {
                // Constructors with more parameters sort first
                Integer rightCount = ((Constructor) right).getParameterTypes().length;
                Integer leftCount = ((Constructor) left).getParameterTypes().length;
                if (rightCount == leftCount) {
                    return 0;
                }
                if (rightCount == null) {
                    return -1;
                }
                if (leftCount == null) {
                    return 1;
                }
                // Example: left with one parameter and right with two gives 2.compareTo(1) = 1, so
                // right sorts before left.
                return rightCount.compareTo(leftCount);
            }
            case 3: {
                return ((Comparable) left).compareTo((Comparable) right);
            }
            case 2: {
                return this.compareViews((View) left, (View) right);
            }
            case 1: {
                // Tasks with a view first, then immediate ones, then higher priority, then smaller distance
                PrefetchTask task = (PrefetchTask) left;
                PrefetchTask otherTask = (PrefetchTask) right;
                RecyclerView recyclerView = task.recyclerView;
                if ((recyclerView == null) == (otherTask.recyclerView == null)) {
                    boolean immediate = task.immediate;
                    if (immediate == otherTask.immediate) {
                        // The reversed subtraction puts higher priority first: priority 5 against
                        // 3 gives -2, so task sorts earlier. Equal priority falls back to
                        // ascending distance.
                        int result = otherTask.priority - task.priority;
                        if (result == 0) {
                            return task.distance - otherTask.distance;
                        }
                        return result;
                    }
                    return immediate ? -1 : 1;
                }
                // A task with a null recyclerView sorts after one that has it.
                return recyclerView == null ? 1 : -1;
            }
            case 0: 
        }
        return this.compareViews((View) left, (View) right);
    }

    public SortingComparator(int kind) {
        this.kind = kind;
    }

    public final int compareViews(View view, View view2) {
        // Kind 0 falls through to the Z comparison; every other kind, in practice 2, compares top
        // edges. For example, tops 40 and 10 give 30, which places the first view later.
        switch (this.kind) {
            default: {
                return view.getTop() - view2.getTop();
            }
            case 0: 
        }
        // Higher Z sorts first
        float f = ViewCompat.getZ(view);
        float f2 = ViewCompat.getZ(view2);
        return f > f2 ? -1 : f < f2 ? 1 : 0;
    }
}
