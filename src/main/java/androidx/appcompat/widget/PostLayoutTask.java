package androidx.appcompat.widget;

import androidx.recyclerview.widget.RecyclerView;

import chat.ai.client.control.fragment.MainFragment;

/**
 * A task run after a layout pass. Kind 4 scrolls the chat list to its last message.
 */
public final class PostLayoutTask implements Runnable {
    public final Object view;
    public final Object owner;
    public final int kind;

    public PostLayoutTask(Object view, Object owner, int kind) {
        this.view = view;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 4) {
            ((RecyclerView) this.view).scrollToPosition(((MainFragment) this.owner).getViewModel().messages.size() - 1);
        }
    }
}
