package chat.ai.client.model

import java.io.Serializable

/** A question to send: its text, and the hash of a catalogue command (null for typed text). */
data class Command(val text: String, val hash: String?) : Serializable
