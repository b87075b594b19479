package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts and switches coroutines for the Java callers, whose blocks are suspend lambdas taking
 * the scope.
 */
object CoroutineLaunchers {
    /** Launches block in scope; a null context means the scope's own. flags is unused. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend (CoroutineScope) -> Unit, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { block(this) }

    /** Runs block, a suspend lambda taking the scope (Kotlin or Java-written), in context. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun withContext(context: CoroutineContext, block: Any): Any? =
        kotlinx.coroutines.withContext(context) { (block as suspend (CoroutineScope) -> Any?)(this) }

    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
