package ui2;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewContainer;

public abstract class BaseConstraintLayout extends ConstraintLayout implements ViewContainer {

    public static final int DEFAULT_STYLE = 0;

    /**
     * Passes a null context and null attributes straight to ConstraintLayout.
     */
    protected BaseConstraintLayout() {
        super(null, null);
    }

}
