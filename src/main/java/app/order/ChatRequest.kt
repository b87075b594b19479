/*
 * Sends one chat request to a server whose address and timeouts come from Firebase Remote Config,
 * after checking the signed-in Firebase user and, for plain queries, the user's token balance.
 * execute maps each outcome to a result object: ErrorResult, LoadingResult, EmptyResult or
 * TokenSuccess.
 */
package app.order

import android.util.Log
import chat.ai.client.model.Command
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.ChatContext
import java.util.Arrays
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tokens.fetchTokenCount
import util.IntentUtils

internal class ChatRequest(
    private val command: Command,
    private val sendContext: Boolean,
    private val chatContext: ChatContext?,
) {
    suspend fun execute(): Any? {
        return try {
            val appId = Firebase.auth.currentUser?.uid
            val email = Firebase.auth.currentUser?.email
            if (appId == null) {
                Log.d("_http", "error: user not found")
                return ErrorResult.instance
            }
            // A hashed request is allowed for a user without email; a plain query from such a user
            // returns LoadingResult, the same result as a 401.
            if (command.hash == null && email.isNullOrEmpty()) {
                Log.d("_http", "error: user is anon")
                return LoadingResult.instance
            }
            if (command.hash == null) {
                // remaining token balance of the user, only checked for plain queries
                val tokens: Int? = withContext(Dispatchers.IO) {
                    fetchTokenCount(appId)
                }
                // A null balance counts as 0; 4096 or less stops the query, so 4096 returns
                // EmptyResult while 4097 goes on.
                if ((tokens ?: 0) <= 4096) {
                    Log.d("_http", "error: no tokens")
                    return EmptyResult.instance
                }
            }
            val SERVER_URL = FirebaseRemoteConfig.getInstance().getString("SERVER_URL_HTTPS")
            // Config values are multiplied by 1000, so 30 gives 30000.
            val CONNECT_TIMEOUT: Int =
                FirebaseRemoteConfig.getInstance().getLong("SERVER_TIMEOUT_CONNECT").toInt() * 1000
            val READ_TIMEOUT: Int =
                FirebaseRemoteConfig.getInstance().getLong("SERVER_TIMEOUT_READ").toInt() * 1000
            val httpConnection = IntentUtils.openConnection(CONNECT_TIMEOUT, READ_TIMEOUT, SERVER_URL)
            val hash = command.hash
            // The first parameter is either the query text or the hash, never both.
            val data: MutableList<Pair<String, String?>> =
                ArrayList(Arrays.asList(if (hash == null) Pair("query", command.text) else Pair("hash", hash),
                    Pair("app_instance_id", appId),
                    Pair("device_lang", Locale.getDefault().toString()),
                    Pair("platform", "android")))
            // Context text and its token count are sent only when requested and present.
            if (sendContext && chatContext != null) {
                data.add(Pair("ctx", chatContext.text))
                data.add(Pair("ctkns", chatContext.tokens.toString()))
            }
            IntentUtils.writeParams(httpConnection, data)
            // A missing or unparsable X-tokens header gives 0; on status 200 the value goes into
            // TokenSuccess with the response body.
            val tokens: Int = httpConnection.getHeaderFieldInt("X-tokens", 0)
            val pair = IntentUtils.readResponse(httpConnection)
            if (pair.first == 200) return TokenSuccess(pair.second, tokens)
            if (pair.first == 401) return LoadingResult.instance
            ErrorResult.instance
        } catch (e: Throwable) {
            Log.d("_http", "unknown error: " + e.message)
            ErrorResult.instance
        }
    }
}
