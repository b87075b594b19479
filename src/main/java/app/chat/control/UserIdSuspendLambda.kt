package app.chat.control

import app.binding.ProfileFragmentBinding
import app.coroutine.CoroutineLaunchers
import app.coroutine.FetchUserIdCoroutine
import chat.ai.client.control.fragment.ProfileFragment
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import coroutines.AppDispatchers

suspend fun loadUserId(fragment: ProfileFragment) {
    val uid = Firebase.auth.currentUser?.uid
    // Runs on the background dispatcher; a null uid is passed as is, and a null result is bound
    // unchanged.
    val userId = CoroutineLaunchers.withContext(AppDispatchers.background, FetchUserIdCoroutine(uid, null)) as Int?
    (fragment.binding as ProfileFragmentBinding).userId = userId
}
