/*
 * Abstract base for a block row binding. It holds the bound Block plus the commands list and tip
 * text views, which a subclass resolves from the layout and passes in. The superclass gets no
 * binding component and zero observed local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import chat.ai.client.model.Block;

public abstract class BlockBinding extends ViewDataBinding {
    public Block block;
    public final RecyclerView commandsRecyclerView;
    public final TextView tipText;

    public BlockBinding(View root, RecyclerView commandsRecyclerView, TextView tipText) {
        super((Object)null, root, 0);
        this.commandsRecyclerView = commandsRecyclerView;
        this.tipText = tipText;
    }
}
