package app.coroutine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tokens.fetchTokenCount

/** The token balance of the user uid, from tokens.fetchTokenCount; null without a uid. */
class FetchUserIdCoroutine(private val uid: String?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(p1: CoroutineScope): Int? = uid?.let { fetchTokenCount(it) }
}
