/*
 * Reacts to Boolean state changes from the main fragment's view model, with the type given to the
 * constructor choosing the reaction. The reactions are blocking touches on the activity window,
 * refreshing the message list, or showing one of two error alerts. invoke is the entry point: it
 * casts its argument to Boolean, hands it to handleState and returns Unit. For kind 0 both values
 * act, while the other kinds ignore false and set their own view model flag back to false after
 * handling true.
 */
package app.chat.control

import android.content.Context
import android.view.WindowManager
import app.chat.listener.MessageAdapter
import chat.ai.client.R
import chat.ai.client.control.fragment.MainFragment
import util.IntentUtils

class MainFragmentObserver(fragment: MainFragment, type: Int) : Function1<Any?, Any> {

    private val fragment: MainFragment
    private val kind: Int
    init {
        this.fragment = fragment
        this.kind = type
    }

    fun handleState(p0: Boolean) {
        // Any kind other than 0, 1 or 2, such as 3 or -1, takes the last branch.
        when (this.kind) {
            0 -> {
                if (p0) {
                    val activity = this.fragment.requireActivity()
                    // While this flag is set the window takes no touch events, and only a later
                    // false clears it, so each true needs a matching false to unblock the screen.
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    return
                }
                val activity2 = this.fragment.requireActivity()
                activity2.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                return
            }
            1 -> {
                if (p0) {
                    (this.fragment.binding.recyclerView.getAdapter() as MessageAdapter).notifyDataSetChanged()
                    // Scrolls to the last index; for example, 12 messages give position 11.
                    this.fragment.binding.recyclerView.scrollToPosition(this.fragment.viewModel.messages.size - 1)
                    // Resets the flag after handling, and the false branch below does nothing, so
                    // the flag reads false until the next change is signalled.
                    this.fragment.viewModel.messagesChanged.value = false
                    return
                }
                return
            }
            2 -> {
                if (p0) {
                    val context2: Context? = this.fragment.getContext()
                    // getContext is null when the fragment is not attached. The alert is then
                    // skipped, but showHint is still reset.
                    if (context2 != null) {
                        val string = this.fragment.getString(R.string.alert_server_error)
                        val string2 = this.fragment.getString(R.string.basic_ok)
                        IntentUtils.showAlert(context2, string, string2, DismissDialogListener(3))
                    }
                    this.fragment.viewModel.showHint.value = false
                    return
                }
                return
            }
            else -> {
                if (p0) {
                    val context4: Context? = this.fragment.getContext()
                    if (context4 != null) {
                        val string3 = this.fragment.getString(R.string.alert_micro_error)
                        val string4 = this.fragment.getString(R.string.basic_ok)
                        IntentUtils.showAlert(context4, string3, string4, DismissDialogListener(4))
                    }
                    this.fragment.viewModel.noSpeechDetected.value = false
                    return
                }
                return
            }
        }
    }

    override fun invoke(p1: Any?): Any {
        // Throws if p1 is null or is not a Boolean.
        handleState(p1 as Boolean)
        val kUnit: Any = Unit
        return kUnit;
    }
}
