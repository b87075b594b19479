/*
 * Binds a fixed list of Message objects to rows inflated from item_message and held by
 * MessageViewHolder. Each bind sets the text, the side and the bubble colour from the message
 * type.
 */
package app.chat.listener

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import chat.ai.client.R
import chat.ai.client.model.Message

/** Shows the chat messages; the user's own (type 1) on the right. A tap hands the message on. */
class MessageAdapter(
    private val messages: List<Message>,
    private val onClick: (Message) -> Unit,
) : RecyclerView.Adapter<MessageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false))

    override fun getItemCount() = messages.size

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        val own = message.type == 1
        holder.messageText.text = message.text
        (holder.messageText.layoutParams as FrameLayout.LayoutParams).gravity = if (own) Gravity.END else Gravity.START
        holder.messageText.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, if (own) R.color.message_user else R.color.message_bot))
        // The listener captures this position's message and replaces the one left on a recycled
        // row.
        holder.itemView.setOnClickListener { onClick(message) }
    }
}
