/*
 * Shows image load results in an ImageView and keeps the load state on the view itself. Size
 * requests go through a ViewSizer. A usable width and height are reported at once; otherwise the
 * callback is queued and a single pre-draw listener is registered to answer it later. The active
 * request lives in a keyed view tag, and getRequest reads it back. Animated resources start when
 * set and are stopped and restarted by lifecycle stop and start. Clearing removes the pre-draw
 * listener and any pending callbacks.
 */
package app.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import chat.ai.client.R;

import app.coordinator.PreDrawDispatcher;

import request.LoadRequest;
import request.SingleLoadRequest;

import java.util.ArrayList;

public abstract class ImageViewTarget extends AbstractTarget {
    /**
     * The last resource if it was Animatable, otherwise null; onStart, onStop and onLoadCleared
     * act on it.
     */
    public Animatable animatable;
    public final View view;
    public final ViewSizer sizer;

    public ImageViewTarget(ImageView view) {
        this.view = view;
        sizer = new ViewSizer(view);
    }

    @Override
    public final void getSize(SizeCallback callback) {
        final ViewSizer sizer = this.sizer;
        final int targetWidth = sizer.getTargetWidth();
        final int targetHeight = sizer.getTargetHeight();

        // Integer.MIN_VALUE counts as valid alongside positive sizes, so 0 by 300 is queued while
        // MIN_VALUE by 300 is reported at once.
        boolean isSizeValid = ((targetWidth > 0) || (targetWidth == Integer.MIN_VALUE));
        if (isSizeValid) {
            isSizeValid = ((targetHeight > 0) || (targetHeight == Integer.MIN_VALUE));
        } else {
            isSizeValid = false;
        }
        // Because of the cast below, any callback that reaches this branch must be a
        // SingleLoadRequest.
        if (isSizeValid) {
            ((SingleLoadRequest) callback).onSizeReady(targetWidth, targetHeight);
        } else {
            // Size not known yet: wait for the next pre-draw pass
            final ArrayList callbacks = sizer.callbacks;
            // The list holds each waiting callback at most once.
            if ((!callbacks.contains(callback))) {
                callbacks.add(callback);
            }
            // A sizer has at most one pre-draw listener; callbacks queued later share it.
            if ((sizer.preDrawListener == null)) {
                final ViewTreeObserver viewTreeObserver = sizer.view.getViewTreeObserver();
                final PreDrawDispatcher preDrawListener = new PreDrawDispatcher(sizer);
                sizer.preDrawListener = preDrawListener;
                viewTreeObserver.addOnPreDrawListener(preDrawListener);
            }
        }
    }

    @Override
    public final void removeSizeCallback(SizeCallback callback) {
        // Only dequeues the callback; the pre-draw listener stays registered.
        sizer.callbacks.remove(callback);
    }

    @Override
    public final void setRequest(LoadRequest request) {
        // A dedicated tag key keeps the view's plain tag free; getRequest reads the same key.
        view.setTag(R.id.glide_custom_view_target_tag, request);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        // Empties the view and drops the stored animatable before the placeholder is shown.
        setResource(null);
        ((ImageView) view).setImageDrawable(drawable);
    }
    @Override
    public final void onLoadFailed(Drawable drawable) {
        setResource(null);
        ((ImageView) view).setImageDrawable(drawable);
    }
    @Override
    public final void onLoadCleared(Drawable drawable) {
        final ViewSizer sizer = this.sizer;
        final ViewTreeObserver viewTreeObserver = sizer.view.getViewTreeObserver();
        // A dead observer cannot remove listeners, but the field and queue are reset either way.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(sizer.preDrawListener);
        }
        sizer.preDrawListener = null;
        sizer.callbacks.clear();
        // The animation is stopped before setResource nulls the field, because after that it could
        // no longer be reached to stop it.
        final Animatable currentAnimatable = animatable;
        if (currentAnimatable != null) {
            currentAnimatable.stop();
        }
        setResource(null);
        ((ImageView) view).setImageDrawable(drawable);
    }
    @Override
    public final void onResourceReady(Object resource) {
        setResource(resource);
    }

    public final void setResource(Object resource) {
        // setResource relies on this being a TypedImageTarget, whose type picks the setter.
        ImageViewTarget imageViewTarget = (ImageViewTarget) this;

        // A non-zero type treats the resource as a Drawable and zero treats it as a Bitmap; a null
        // resource empties the view either way.
        if ((((TypedImageTarget) imageViewTarget).type != 0)) {
            ((ImageView) imageViewTarget.view).setImageDrawable((Drawable) resource);
        } else {
            ((ImageView) imageViewTarget.view).setImageBitmap((Bitmap) resource);
        }

        // A null or non-animated resource clears the stored animatable, so onStart and onStop then
        // do nothing.
        if (resource instanceof Animatable) {
            final Animatable animatable = (Animatable) resource;
            this.animatable = animatable;
            animatable.start();
        } else {
            this.animatable = null;
        }
    }

    @Override
    public final LoadRequest getRequest() {
        final Object tag = view.getTag(R.id.glide_custom_view_target_tag);
        LoadRequest request = null;
        if ((tag != null)) {
            // Any other object under this key is reported as an error instead of being cast.
            if ((!(tag instanceof LoadRequest))) {
                throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
            }

            request = (LoadRequest) tag;
        }

        return request;
    }

    /**
     * Used by toString, as the text "Target for: " followed by the view's own string form.
     */
    public final String describe() {
        return "Target for: " + view;
    }

    /**
     * Restarts an animation that onStop paused, once the lifecycle owner starts again.
     */
    @Override
    public final void onStart() {
        final Animatable currentAnimatable = animatable;
        if ((currentAnimatable != null)) {
            currentAnimatable.start();
        }
    }

    @Override
    public final void onStop() {
        final Animatable currentAnimatable = animatable;
        if ((currentAnimatable != null)) {
            currentAnimatable.stop();
        }
    }

    @Override
    public final String toString() {
        return describe();
    }
}
