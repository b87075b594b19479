/*
 * Abstract base for a command row binding. It holds the bound Command plus the text and play image
 * views, which a subclass resolves from the layout and passes in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import chat.ai.client.model.Command;

public abstract class CommandBinding extends ViewDataBinding {
    public Command command;
    public final ImageView playImage;
    public final TextView textView;

    public CommandBinding(View root, TextView textView, ImageView playImage) {
        super((Object)null, root, 0);
        this.textView = textView;
        this.playImage = playImage;
    }

}
