package app.target;

/**
 * Receiver of a target's size. Waiting callbacks are told the size through SizeListener.
 */
public interface SizeCallback {
}
