/*
 * Handles the granted-or-denied Boolean of an activity result for the main fragment, with the
 * constructor's type choosing which request it answers. For type 0, a grant starts speech
 * recognition and a denial shows an audio-permission alert. For any other type, a grant creates a
 * notification channel from string resources on API 26 and above, and a denial shows a
 * notification-permission alert.
 */
package app.chat.control

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import util.IntentUtils
import chat.ai.client.R
import chat.ai.client.control.fragment.MainFragment
import compat.NotificationChannelHelper

class PermissionResultCallback(fragment: MainFragment, type: Int) : ActivityResultCallback<Boolean> {

    private val fragment: MainFragment
    private val kind: Int

    init {
        this.fragment = fragment
        this.kind = type
    }

    override fun onActivityResult(any: Boolean) {
        when (this.kind) {
            0 -> {
                val result = any as Boolean
                if (result) {
                    this.fragment.startSpeechRecognition()
                } else {
                    // requireContext throws when the fragment is not attached, unlike the
                    // getContext checks in the other branch.
                    val requireContext = this.fragment.requireContext()
                    val string = this.fragment.getString(R.string.alert_no_permission_audio)
                    val string2 = this.fragment.getString(R.string.basic_ok)
                    IntentUtils.showAlert(requireContext, string, string2, DismissDialogListener(2))
                }
            }
            else -> {
                val result = any as Boolean
                if (result) {
                    val context: Context? = this.fragment.getContext()
                    // Notification channels exist only from API 26, so older versions skip channel
                    // setup silently, and a null context skips it as well.
                    if (context != null && Build.VERSION.SDK_INT >= 26) {
                        // prepare runs before createChannel, and this order is kept.
                        NotificationChannelHelper.prepare()
                        val channel = NotificationChannelHelper.createChannel(
                            context.getString(R.string.notification_channel_id),
                            context.getString(R.string.notification_channel_name)
                        )
                        // "notification" is the value of Context.NOTIFICATION_SERVICE, so the cast
                        // to NotificationManager holds.
                        channel.setDescription(context.getString(R.string.notification_channel_description))
                        (context.getSystemService("notification") as NotificationManager).createNotificationChannel(
                            channel
                        )
                    }
                } else {
                    val context2 = this.fragment.getContext()
                    if (context2 != null) {
                        val string3 =
                            this.fragment.getString(R.string.alert_no_permission_notification)
                        val string4 = this.fragment.getString(R.string.basic_ok)
                        IntentUtils.showAlert(context2, string3, string4, DismissDialogListener(1))
                    }
                }
            }
        }
    }
}
