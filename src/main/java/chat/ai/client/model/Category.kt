package chat.ai.client.model

import java.io.Serializable

/** A catalogue category: its name, the drawable name of its icon, and its blocks. */
data class Category(val name: String, val icon: String, val blocks: List<Block>) : Serializable
