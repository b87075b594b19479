/*
 * Holds the text view of one message row and gives the row a context menu with one copy item,
 * which is handled by a CopyTextClickListener built with this holder.
 */
package app.chat.listener

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chat.ai.client.R

/** One message row; its context menu offers copying the text. */
class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val messageText: TextView = itemView.findViewById(R.id.message_text)!!

    init {
        itemView.setOnCreateContextMenuListener { menu, _, _ ->
            menu.add(R.string.action_copy).setOnMenuItemClickListener(CopyTextClickListener(this))
        }
    }
}
