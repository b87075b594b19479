package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

/**
 * Small helpers the screens share: the fragment's NavController, a drawable by id, menu item
 * navigation and a null check.
 */
public final class d_2 {
    private d_2() {
    }

    public static NavController r(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static Drawable t(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** Navigates to the destination whose id is the item's id. */
    public static boolean D(MenuItem item, NavController navController) {
        return NavigationUI.onNavDestinationSelected(item, navController);
    }

    public static <T> T e(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }
}
