package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Looks up a drawable of the app by its resource name.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The drawable named name, or null when the name is null or no such drawable exists. */
    public static Drawable getDrawableByName(Context context, String name) {
        if (name == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }
}
