package app.order;

/**
 * The outcome of a chat request: TokenSuccess, or one of the shared EmptyResult, ErrorResult and
 * LoadingResult instances.
 */
public abstract class FetchResult {
}
