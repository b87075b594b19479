/*
 * Fetches an Int? for the signed-in user's uid and hands it to the profile binding.
 * UserIdSuspendLambda only forwards to loadUserId, which runs FetchUserIdCoroutine through
 * CoroutineLaunchers.withContext with Dispatchers.IO and passes the result to setUserId.
 */
package app.chat.control

import app.binding.ProfileFragmentBinding
import app.coroutine.CoroutineLaunchers
import app.coroutine.FetchUserIdCoroutine
import chat.ai.client.control.fragment.ProfileFragment
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation

/** The token balance load that ProfileFragment starts on every resume. */
class UserIdSuspendLambda(private val fragment: ProfileFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = loadUserId(fragment)
}

suspend fun loadUserId(fragment: ProfileFragment) {
    // uid is null when no user is signed in, and it is passed on unchanged; a null result also
    // reaches setUserId.
    val uid = Firebase.auth.currentUser?.uid
    val userId = CoroutineLaunchers.withContext(Dispatchers.IO, FetchUserIdCoroutine(uid, null)) as Int?
    (fragment.binding as ProfileFragmentBinding).setUserId(userId)
}
