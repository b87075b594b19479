/*
 * Singleton FetchResult with no fields, marking an empty result; compared by identity.
 */
package app.order;

public final class EmptyResult extends FetchResult {
    public static final EmptyResult instance = new EmptyResult();
}
