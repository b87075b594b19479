package callback;

import android.view.View;

/**
 * A binding's view click listener: reports its id to the binding, whose onClick switches on it.
 */
public final class ClickListener implements View.OnClickListener {
    public final ClickCallbackHandler handler;
    public final int id;

    public ClickListener(ClickCallbackHandler handler, int id, int unused) {
        this.handler = handler;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        this.handler.onClick(this.id);
    }
}
