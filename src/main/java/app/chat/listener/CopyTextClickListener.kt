/*
 * Menu click handler for a message row that copies the row's text to the system clipboard as plain
 * text, labelled with R.string.label_copy. It returns true to mark the click as handled.
 */
package app.chat.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import chat.ai.client.R

class CopyTextClickListener(holder: MessageViewHolder) : MenuItem.OnMenuItemClickListener {

    private val holder: MessageViewHolder

    init {
        this.holder = holder
    }

    override fun onMenuItemClick(i: MenuItem): Boolean {
        val context: Context = this.holder.itemView.getContext()
        // toString takes a plain copy of the text, without any styling spans.
        val textToCopy: CharSequence = this.holder.messageText.getText().toString()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText(context.getString(R.string.label_copy), textToCopy)
        clipboard.setPrimaryClip(clip);
        return true
    }
}
