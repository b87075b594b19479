/*
 * Resolves the context switch row and exposes its switch, but binds no data to it. Bit 1 is set at
 * construction and cleared by the first executeBindings pass. After that, nothing here sets a bit
 * again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import chat.ai.client.R;

public final class ContextSwitchItemBinding extends ContextSwitchBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public ContextSwitchItemBinding(View root) {
        // Two slots: 0 is the ConstraintLayout and 1 is the switch, found by its context_switch id
        // in viewIds.
        this(root, ViewDataBinding.mapBindings(root, 2, viewIds));
    }

    private ContextSwitchItemBinding(View root, Object[] bindings) {
        super(root, (SwitchCompat) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared, so the switch's state is left to whatever code holds
            // contextSwitch.
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(Object object, int localFieldId, int fieldId) {
        return false;
    }

    static {
        viewIds.put(R.id.context_switch, 1);
    }
}
