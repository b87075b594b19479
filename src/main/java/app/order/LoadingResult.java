/*
 * Singleton FetchResult with no fields, marking a load in progress; compared by identity.
 */
package app.order;

public final class LoadingResult extends FetchResult {
    public static final LoadingResult instance = new LoadingResult();
}
