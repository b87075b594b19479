/*
 * A concrete ImageView target whose type makes setResource show a bitmap for 0 and a drawable
 * otherwise.
 */
package app.target;

import android.widget.ImageView;

public final class TypedImageTarget extends ImageViewTarget {
    public final int type;

    public TypedImageTarget(ImageView imageView, int i) {
        super(imageView);
        type = i;
    }
}
