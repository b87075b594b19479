/*
 * Binds a Block to a row whose tip text follows the block's tip. setBlock stores the block, sets
 * bit 1 and requests a rebind. executeBindings later takes and clears the bits under the lock and
 * writes the tip. hasPendingBindings stays true while any bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import chat.ai.client.R;
import chat.ai.client.model.Block;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BlockItemBinding extends BlockBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public BlockItemBinding(View root) {
        // Three slots: 0 is the ConstraintLayout, 1 is the tip text, and 2 is the recycler view,
        // placed there by its id in viewIds.
        this(root, ViewDataBinding.mapBindings(root, 3, viewIds));
    }

    private BlockItemBinding(View root, Object[] bindings) {
        super(root, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.tipText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 2 marks the initial pass. The mask 3 in executeBindings runs on that bit or on
            // bit 1, which setBlock sets.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public final void setBlock(Block block) {
        this.block = block;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            // Taking and clearing the bits inside the lock means a setBlock that arrives during a
            // pass sets a fresh bit for its own rebind. Example: setBlock right after construction
            // leaves 2|1 = 3, so the tip is written once.
            this.dirtyFlags = 0L;
        }

        Block block = this.block;
        String tip = null;
        // A null block still reaches setText with a null tip rather than skipping the call.
        if ((flags & 3L) != 0L && block != null) {
            tip = block.getTip();
        }

        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.tipText, tip);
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
        // No fields are observed, so changes made inside a Block after setBlock do not refresh the
        // tip; only another setBlock does.
        return false;
    }

    static {
        viewIds.put(R.id.commands_recycler_view, 2);
    }
}
