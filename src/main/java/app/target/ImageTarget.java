/*
 * Contract for an image destination that also gets lifecycle start and stop. It reports its size
 * through a callback, stores and returns its load request, and receives drawables or a resource at
 * each load stage.
 */
package app.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;

import request.LoadRequest;

public interface ImageTarget extends LifecycleListener {
    void getSize(SizeCallback callback);
    void removeSizeCallback(SizeCallback callback);
    void setRequest(LoadRequest request);
    void onLoadStarted(Drawable drawable);
    void onLoadFailed(Drawable drawable);
    void onResourceReady(Object object);
    void onLoadCleared(Drawable drawable);
    LoadRequest getRequest();
}
