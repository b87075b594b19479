package ui2;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewContainer;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ViewContainer {

    public static final int DEFAULT_STYLE = 0;

    /**
     * Passes the given context and null attributes straight to ConstraintLayout.
     */
    protected BaseConstraintLayout(Context context) {
        super(context, null);
    }

}
