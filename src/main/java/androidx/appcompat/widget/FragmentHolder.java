package androidx.appcompat.widget;

/**
 * Marks a listener that holds a fragment; it declares no members.
 */
public interface FragmentHolder {
}
