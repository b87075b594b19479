package tokens

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import util.IntentUtils

/** The user's token balance from the SERVER_URL_TOKENS server, or null when it can't be had. */
fun fetchTokenCount(appId: String): Int? = try {
    val url = FirebaseRemoteConfig.getInstance().getString("SERVER_URL_TOKENS")
    val connection = IntentUtils.openConnection(10000, 10000, url)
    IntentUtils.writeParams(connection, listOf(Pair("app_instance_id", appId)))
    val reply = IntentUtils.readResponse(connection)
    if (reply.first == 200) reply.second.trim().toIntOrNull() else null
} catch (e: Exception) {
    Log.d("_http", "token balance error: " + e.message)
    null
}
