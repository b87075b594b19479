package resources;

public final class Styleables {
    /**
     * The coordinator library's layout styleable; read it with its CoordinatorLayout_Layout_* indices.
     */
    public static final int[] coordinatorLayoutParams = androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout;
}
