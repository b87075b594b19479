package request;

import app.target.SizeCallback;

/**
 * A request for one image. It keeps the size its target reports, at once or after a pre-draw
 * pass.
 */
public final class SingleLoadRequest implements LoadRequest, SizeCallback, SizeListener {
    public int width;
    public int height;

    public final void onSizeReady(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        onSizeReady(width, height);
    }
}
