/*
 * Singleton OrderResult returned on a non-200 status or on any thrown failure.
 */
package app.order;

public final class ResultUnit extends OrderResult {
    public static final ResultUnit instance = new ResultUnit();
}
