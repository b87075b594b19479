/*
 * Dialog button listener that dismisses the dialog it is attached to when a button is clicked. The
 * dialogType code given at construction selects a branch. Every branch makes the same dismiss
 * call, including the default for codes outside 0 to 7, so the listener behaves the same for any
 * code.
 */
package app.chat.control;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int dialogType;

    public DismissDialogListener(int dialogType) {
        this.dialogType = dialogType;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = dialogType;
        switch (type) {
            case 0: {
                dialogInterface.dismiss();
                break;
            }
            case 1: {
                dialogInterface.dismiss();
                break;
            }
            case 2: {
                dialogInterface.dismiss();
                break;
            }
            case 3: {
                dialogInterface.dismiss();
                break;
            }
            case 4: {
                dialogInterface.dismiss();
                break;
            }
            case 5: {
                dialogInterface.dismiss();
                break;
            }
            case 6: {
                dialogInterface.dismiss();
                break;
            }
            case 7: {
                dialogInterface.dismiss();
                break;
            }
            default: {
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
