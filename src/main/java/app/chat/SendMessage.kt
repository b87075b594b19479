/*
 * Sends one command through ChatRequest and applies the outcome to shared VoiceViewModel state:
 * the message list, the waiting and hint flags, the chat context and a notification. Before the
 * request it may pause, and it starts a background sign-in. Any throwable becomes ErrorResult, so
 * each call ends in exactly one branch of the when.
 */
package app.chat

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import config.ChatContext
import app.order.ChatRequest
import app.order.EmptyResult
import app.order.ErrorResult
import app.order.LoadingResult
import app.order.TokenSuccess
import chat.ai.client.R
import chat.ai.client.control.activity.MainActivity
import chat.ai.client.model.Command
import chat.ai.client.model.Message
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SendMessage(
  private val viewModel: VoiceViewModel,
  private val command: Command
) : suspend (CoroutineScope) -> Unit {
  /**
   * Lets an instance be passed as a suspend block, for example to launch; the scope argument is
   * ignored.
   */
  override suspend fun invoke(p1: CoroutineScope) = send()


  suspend fun send() {
    val response = try {
      // delay follow-up requests by the remotely configured interval
      if (viewModel.errorCount != 0) {
        // The remote value is in seconds and becomes milliseconds for delay, so 3 gives 3000.
        // errorCount rises on each TokenSuccess, so every request after a successful reply waits.
        val delaySeconds = FirebaseRemoteConfig
          .getInstance()
          .getLong("DELAY_SECONDS") * 1000L
        delay(delaySeconds)
      }
      // sign in anonymously in the background if there is no user yet
      viewModel.viewModelScope.launch {
        AuthStartup.run()
      }
      val context = viewModel.contextOn
      val chatContext = viewModel.chatContext
      withContext(Dispatchers.IO) {
        ChatRequest(command, context, chatContext).execute()
      }
    } catch (e: Throwable) {
      Log.d("_main_view_model", "${e.message}")
      ErrorResult.instance
    }

    Log.d("_main_view_model", "$response")
    viewModel.waiting.value = false

    val listMessages = viewModel.messages
    // This drops the newest entry before the outcome is added; removeAt throws on an empty list.
    listMessages.removeAt(listMessages.size - 1)

    when (response) {
      is ErrorResult -> {
        viewModel.showHint.value = true
      }
      is TokenSuccess -> {
        val message = response.response.trim()
        listMessages.add(Message(message, 0))
        viewModel.errorCount++

        val maxTokens = FirebaseRemoteConfig
          .getInstance()
          .getLong("CHAT_GPT_MAX_TOKENS")
          .toInt()
        // An exact match means the reply used the whole limit. For example, a limit of 500 and a
        // reply of 500 tokens appends increaseSizeMessage.
        if (response.tokens == maxTokens) {
          listMessages.add(viewModel.increaseSizeMessage)
        }

        // The reply and its token count are passed to the next ChatRequest through chatContext.
        viewModel.chatContext = ChatContext(message, response.tokens)

// start - push notification

        val app = viewModel.app.applicationContext

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for MainActivity.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
          app,
          0,
          Intent(app, MainActivity::class.java),
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
          } else {
            PendingIntent.FLAG_UPDATE_CURRENT
          }
        )

        val notification = NotificationCompat
          .Builder(
            app,
            app.getString(R.string.notification_channel_id)
          )
          .setSmallIcon(R.drawable.ic_chatgpt_notify)
          .setContentTitle(app.getString(R.string.notification_content_title))
          .setContentText(message)
          .setPriority(NotificationCompat.PRIORITY_DEFAULT)
          .setContentIntent(pendingIntent)
          .setAutoCancel(true)
          .build()

        // The notification is always built, but it is posted only when this permission is granted.
        val hasNotificationPermission = ContextCompat.checkSelfPermission(
          app,
          Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

        if (hasNotificationPermission) {
          // The fixed id 1 makes each new reply replace the previous notification.
          NotificationManagerCompat.from(app).notify(1, notification)
        }

// end - push notification
      }
      // These two branches match the singleton results by equality.
      EmptyResult.instance -> {
        val message = viewModel.noTokensMessage
        listMessages.add(message)
      }
      LoadingResult.instance -> {
        val message = viewModel.signInMessage
        listMessages.add(message)
      }
    }

    // This is set after every outcome, including errors, so observers refresh the list.
    viewModel.messagesChanged.value = true
  }
}
