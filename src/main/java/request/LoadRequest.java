package request;

/**
 * A load request kept by its target.
 */
public interface LoadRequest {
}
