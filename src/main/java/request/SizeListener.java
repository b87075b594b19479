package request;

/**
 * Told the target size once it is known.
 */
public interface SizeListener {
    void onSizeChanged(int width, int height);
}
