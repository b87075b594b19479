/*
 * Abstract base for a row holding one SwitchCompat, which a subclass resolves from the layout and
 * passes in.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ContextSwitchBinding extends ViewDataBinding {
    public final SwitchCompat contextSwitch;

    public ContextSwitchBinding(View root, SwitchCompat contextSwitch) {
        super((Object)null, root, 0);
        this.contextSwitch = contextSwitch;
    }
}
