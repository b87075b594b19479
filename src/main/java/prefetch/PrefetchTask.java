package prefetch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One RecyclerView prefetch: the view to prefetch in (null once cleared), whether it is needed
 * now, its priority and its distance to the item.
 */
public final class PrefetchTask {
    public RecyclerView recyclerView;
    public boolean immediate;
    public int priority;
    public int distance;
}
