package callback;

/**
 * A binding that handles the clicks of its ClickListeners by their ids.
 */
public interface ClickCallbackHandler {
    void onClick(int id);
}
