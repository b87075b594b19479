package f;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Collects an alert's texts, buttons and cancelable flag in params and builds the dialog from
 * them.
 */
public final class AlertDialogBuilder {
    public final Context context;
    public final Params params = new Params();

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public final AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context)
                .setTitle(this.params.title)
                .setMessage(this.params.message)
                .setCancelable(this.params.cancelable);
        if (this.params.positiveText != null) {
            builder.setPositiveButton(this.params.positiveText, this.params.positiveListener);
        }
        if (this.params.negativeText != null) {
            builder.setNegativeButton(this.params.negativeText, this.params.negativeListener);
        }
        return builder.create();
    }

    public static final class Params {
        public CharSequence title;
        public CharSequence message;
        public boolean cancelable = true;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
    }
}
