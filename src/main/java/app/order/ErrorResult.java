/*
 * Singleton FetchResult with no fields, marking an error; compared by identity.
 */
package app.order;

public final class ErrorResult extends FetchResult {
    public static final ErrorResult instance = new ErrorResult();
}
