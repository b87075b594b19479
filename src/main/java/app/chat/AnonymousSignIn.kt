/*
 * Signs the device into Firebase anonymously, but only when there is no current user. It turns the
 * callback-based sign-in task into a suspending call. Any failure is logged rather than rethrown.
 */
package app.chat

import android.util.Log
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.suspendCoroutine

object AnonymousSignIn {

  suspend fun signIn() {
    val currentUser = Firebase.auth.currentUser
    if (currentUser != null) {
      Log.d("_firebase_auth", "user exists: ${currentUser.uid}")
    } else {
      Log.d("_firebase_auth", "user doesn't exist; try to sign in anon")
      try {
        val signInTask = Firebase.auth.signInAnonymously()
        // The continuation resumes once, when the task completes; runCatching turns a failed
        // task's result into an exception thrown here and caught below.
        val signInResult: AuthResult = suspendCoroutine { continuation ->
          signInTask.addOnCompleteListener { completed ->
            continuation.resumeWith(runCatching { completed.result })
          }
        }
        Log.d("_firebase_auth", "success: ${signInResult.user?.uid}")
      } catch (e: Exception) {
        Log.d("_firebase_auth", "fail: ${e.message}")
      }
    }
  }
}
