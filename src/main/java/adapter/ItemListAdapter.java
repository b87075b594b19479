/*
 * Shows categories, blocks or commands in a RecyclerView, with one row layout for the whole
 * adapter chosen by mode rather than per item. Each block row holds a nested adapter in mode 2
 * over that block's commands. The nested adapter shares the same callback, so a command tapped
 * inside a block reaches the same handler as a top-level tap.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BlockItemBinding;
import app.binding.CategoryItemBinding;
import app.binding.CommandItemBinding;

import chat.ai.client.R;
import chat.ai.client.model.Block;
import chat.ai.client.model.Category;
import chat.ai.client.model.Command;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Lists catalogue items by mode: 1 categories (item_category), 0 blocks (item_block, each
 * listing its commands), 2 the commands of one block (item_command). A tap on a category or
 * command row hands that item to callback.
 */
public final class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.Holder> {
    /**
     * The items must match the mode, because onBindViewHolder casts them without a check.
     */
    public final List list;
    public final Function1 callback;
    public final int mode;

    public ItemListAdapter(List list, Function1 callback, int mode) {
        this.list = list;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        return list.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is ignored. Any mode other than 0 or 1 gets the command layout.
        switch (mode) {
            case 0:
                return new Holder(new BlockItemBinding(inflater.inflate(R.layout.item_block, parent, false)));
            case 1:
                return new Holder(new CategoryItemBinding(inflater.inflate(R.layout.item_category, parent, false)));
            default:
                return new Holder(new CommandItemBinding(inflater.inflate(R.layout.item_command, parent, false)));
        }
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        Object item = list.get(position);
        ViewDataBinding binding = holder.binding;
        // The binding type, and so the mode, decides the cast. Block rows get no click listener of
        // their own; only their nested command rows do.
        if (binding instanceof BlockItemBinding) {
            ((BlockItemBinding) binding).setBlock((Block) item);
            ((BlockItemBinding) binding).commandsRecyclerView.setAdapter(new ItemListAdapter(((Block) item).getCommands(), callback, 2));
        } else {
            if (binding instanceof CategoryItemBinding) {
                ((CategoryItemBinding) binding).setCategory((Category) item);
            } else {
                ((CommandItemBinding) binding).setCommand((Command) item);
            }
            // The listener is set again on each bind, so a recycled row hands over its current
            // item.
            binding.getRoot().setOnClickListener(view -> callback.invoke(item));
        }
        // Applies the bound values now instead of on the next frame.
        binding.executePendingBindings();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
