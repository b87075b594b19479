package app.order;

/**
 * The outcome of an order request: OrderSuccess, EmptyOrder or ResultUnit.
 */
public abstract class OrderResult {
}
