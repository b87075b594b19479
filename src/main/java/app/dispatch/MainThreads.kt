package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/** Holds the main-thread [MainDispatcher] and a [Choreographer] reference. */
internal object MainThreads {

  /**
   * Null when creating the handler throws; runCatching keeps a reflection failure from breaking
   * this object's initialization.
   */
  private val mainDispatcher = runCatching { MainDispatcher(createMainHandler(Looper.getMainLooper())) }.getOrNull()

  @Volatile
  private var choreographer: Choreographer? = null

  /**
   * Creates an asynchronous [Handler] for [looper] through reflection, falling back to a plain
   * [Handler] when the asynchronous constructor is missing.
   */
  fun createMainHandler(looper: Looper): Handler {
    return if (Build.VERSION.SDK_INT >= 28) {
      val constructor = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
      constructor.invoke(null, looper) as Handler
    } else {
      try {
        val constructor =
          Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
          )
        // The final true makes posted messages asynchronous, so sync barriers do not hold them
        // back; without this constructor a plain Handler is used.
        constructor.newInstance(looper, null, true)
      } catch (e: NoSuchMethodException) {
        Handler(looper)
      }
    }
  }
}

/** Runs coroutine blocks on the handler's thread. */
internal class MainDispatcher(private val handler: Handler) : CoroutineDispatcher() {
  override fun dispatch(context: CoroutineContext, block: Runnable) {
    handler.post(block)
  }
}
