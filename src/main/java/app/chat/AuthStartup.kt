/*
 * Runs the anonymous sign-in check on the IO dispatcher.
 */
package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AuthStartup {

  suspend fun run() {
    return withContext(Dispatchers.IO) {
      AnonymousSignIn.signIn()
    }
  }
}
