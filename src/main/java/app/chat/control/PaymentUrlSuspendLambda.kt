/*
 * Requests an order for the signed-in user and, on success, opens the payment screen with a URL
 * built from it. The save button is disabled and the progress bar shown while this runs.
 * PaymentUrlSuspendLambda only forwards to loadPaymentUrl, which runs FetchOrderCoroutine through
 * CoroutineLaunchers.withContext with Dispatchers.IO and then branches on the result's type.
 * OrderSuccess navigates with the URL as the "url" argument, while ResultUnit and EmptyOrder each
 * show their own alert; any other result does nothing.
 */
package app.chat.control

import android.os.Bundle
import android.view.View
import app.coroutine.CoroutineLaunchers
import app.order.EmptyOrder
import app.order.FetchOrderCoroutine
import app.order.OrderResult
import app.order.OrderSuccess
import app.order.ResultUnit
import util.IntentUtils
import chat.ai.client.R
import chat.ai.client.control.fragment.ProfileFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation

/** The save button's order request, started by ProfileFragmentBinding in the fragment's scope. */
class PaymentUrlSuspendLambda(private val fragment: ProfileFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = loadPaymentUrl(fragment)
}

suspend fun loadPaymentUrl(fragment: ProfileFragment) {
    fragment.binding.progressBar.visibility = View.VISIBLE
    fragment.binding.saveButton.isEnabled = false
    // uid and email are null when no user is signed in, and they are passed on unchanged. A result
    // that is not an OrderResult makes the cast throw.
    val orderResult = CoroutineLaunchers.withContext(
        Dispatchers.IO,
        FetchOrderCoroutine(Firebase.auth.currentUser?.uid, Firebase.auth.currentUser?.email, null)
    ) as OrderResult
    if (orderResult is OrderSuccess) {
        // The order id is appended to the remote config value PAY_URL after a "#"; for example,
        // PAY_URL "p" and order id 42 give "p#42".
        val payUrl: String = FirebaseRemoteConfig.getInstance().getString("PAY_URL") + "#" + orderResult.orderId
        val bundle = Bundle()
        bundle.putString("url", payUrl)
        NavHostFragment.findNavController(fragment).navigate(R.id.action_profile_to_payment, bundle, null)
    } else if (orderResult is ResultUnit) {
        val context = fragment.context
        // With no attached context the alert is skipped, but the controls below are still
        // restored.
        if (context != null) {
            val string = fragment.getString(R.string.alert_server_error)
            val string2 = context
            val string3 = fragment.getString(R.string.basic_ok)
            IntentUtils.showAlert(string2, string, string3, DismissDialogListener(6))
        }
    } else if (orderResult is EmptyOrder) {
        val context2 = fragment.context
        if (context2 != null) {
            val string4 = fragment.getString(R.string.alert_auth_error)
            val string5 = context2
            val string6 = fragment.getString(R.string.basic_ok)
            IntentUtils.showAlert(string5, string4, string6, DismissDialogListener(7))
        }
    }
    // Restores the controls after each of the three outcomes and after an unmatched result alike.
    fragment.binding.progressBar.visibility = View.GONE
    fragment.binding.saveButton.isEnabled = true
}
