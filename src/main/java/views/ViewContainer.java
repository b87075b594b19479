package views;

/**
 * Marks a view that holds other views.
 */
public interface ViewContainer {
}
