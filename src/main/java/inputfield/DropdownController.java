package inputfield;

/**
 * An input field's dropdown, which follows the field's focus and collapses when it leaves.
 */
public abstract class DropdownController {
    public boolean hasFocus;
    public boolean pendingExpand;

    public abstract void refreshState();

    public abstract void setExpanded(boolean expanded);
}
