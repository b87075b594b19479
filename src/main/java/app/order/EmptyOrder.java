/*
 * Singleton OrderResult returned when the app instance id or identifier is missing.
 */
package app.order;

public final class EmptyOrder extends OrderResult {
    public static final EmptyOrder instance = new EmptyOrder();
}
