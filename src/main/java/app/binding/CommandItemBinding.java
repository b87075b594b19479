/*
 * Binds a Command to a row whose text follows the command's text. setCommand stores the value,
 * sets bit 1 and requests a rebind. Bit 2 forces the first pass. executeBindings takes and clears
 * the bits under the lock and writes the text when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import chat.ai.client.R;
import chat.ai.client.model.Command;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CommandItemBinding extends CommandBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    public CommandItemBinding(View root) {
        // Three slots: 0 is the ConstraintLayout, 1 is the text view, and 2 is the play image,
        // found by its play_img id in viewIds.
        this(root, ViewDataBinding.mapBindings(root, 3, viewIds));
    }

    private CommandItemBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (ImageView) bindings[2]);
        this.dirtyFlags = -1L;
        this.textView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public final void setCommand(Command command) {
        this.command = command;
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
            // Clearing inside the lock lets a setCommand during a pass set a new bit for the next
            // rebind. Example: construction plus one setCommand gives 2|1 = 3, which mask 3
            // matches once.
            this.dirtyFlags = 0L;
        }

        Command command = this.command;
        String text = null;
        // A null command still reaches setText with null text rather than skipping the call.
        if ((flags & 3L) != 0L && command != null) {
            text = command.getText();
        }

        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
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
        // No fields are observed, so changes inside a Command after setCommand leave the text as
        // it was.
        return false;
    }

    static {
        viewIds.put(R.id.play_img, 2);
    }
}
