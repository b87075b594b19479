// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which the
// registry does not serve: only the members the app's hand-written binding classes call.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding extends BaseObservable {
    private final View root;
    private final LiveData<?>[] registered;
    private final Observer<?>[] observers;
    private LifecycleOwner lifecycleOwner;
    private boolean pendingRebind;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.registered = new LiveData<?>[localFieldCount];
        this.observers = new Observer<?>[localFieldCount];
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public View getRoot() {
        return root;
    }

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** Called when the LiveData registered at localFieldId changes; true asks for a rebind. */
    protected abstract boolean onFieldChange(Object observable, int localFieldId, int fieldId);

    public void executePendingBindings() {
        pendingRebind = false;
        if (hasPendingBindings()) executeBindings();
    }

    /** Schedules one bind pass on the main thread; further requests before it runs join it. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) return;
            pendingRebind = true;
        }
        MAIN.post(this::executePendingBindings);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
        for (int i = 0; i < registered.length; i++) {
            LiveData<?> data = registered[i];
            if (data != null) {
                registered[i] = null;
                updateLiveDataRegistration(i, data);
            }
        }
    }

    /** Observes data for the binding's lifetime; each change runs onFieldChange(data, localFieldId, 0). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> data) {
        if (registered[localFieldId] == data) return false;
        if (registered[localFieldId] != null) ((LiveData) registered[localFieldId]).removeObserver(observers[localFieldId]);
        registered[localFieldId] = data;
        if (data == null || lifecycleOwner == null) return true;
        Observer observer = value -> {
            if (onFieldChange(data, localFieldId, 0)) requestRebind();
        };
        observers[localFieldId] = observer;
        ((LiveData) data).observe(lifecycleOwner, observer);
        return true;
    }

    /**
     * Collects the layout's views into numSlots slots: a view tagged "binding_N" or
     * "layout/NAME_N" goes to slot N, a view whose id is in viewsWithIds to the mapped slot.
     */
    protected static Object[] mapBindings(View root, int numSlots, SparseIntArray viewsWithIds) {
        Object[] views = new Object[numSlots];
        collect(root, views, viewsWithIds);
        return views;
    }

    private static void collect(View view, Object[] views, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int slot = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (text.startsWith("binding_")) slot = Integer.parseInt(text.substring(8));
            else if (text.startsWith("layout/")) slot = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) slot = viewsWithIds.get(view.getId(), -1);
        if (slot >= 0 && slot < views.length && views[slot] == null) views[slot] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), views, viewsWithIds);
        }
    }
}
