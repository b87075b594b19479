package config

/** The previous reply and its token count, sent with the next request when context is on. */
data class ChatContext(val text: String, val tokens: Int)
