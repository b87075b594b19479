package app.target;

/**
 * Base of the image targets. Nothing is done when the host is destroyed.
 */
public abstract class AbstractTarget implements ImageTarget {
    @Override
    public void onDestroy() {
    }
}
