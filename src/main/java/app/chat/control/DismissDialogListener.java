package app.chat.control;

import android.content.DialogInterface;

import chat.ai.client.control.fragment.MainFragment;
import chat.ai.client.control.fragment.ProfileFragment;
import chat.ai.client.control.fragment.SettingsFragment;

/**
 * Dismisses the dialog for every dialogType, including values outside 0-7. The pressed button is
 * ignored.
 */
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
                int defaultFlag = MainFragment.DEFAULT_FLAG;
                dialogInterface.dismiss();
                break;
            }
            case 1: {
                int defaultFlag = MainFragment.DEFAULT_FLAG;
                dialogInterface.dismiss();
                break;
            }
            case 2: {
                int defaultFlag = MainFragment.DEFAULT_FLAG;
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
                int profileRequestCode = ProfileFragment.PROFILE_REQUEST_CODE;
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
                int settingsRequestCode = SettingsFragment.SETTINGS_REQUEST_CODE;
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
