package chat.ai.client.model

import java.io.Serializable

/** A group of catalogue commands under one tip. */
data class Block(val tip: String, val commands: List<Command>) : Serializable
