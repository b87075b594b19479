package chat.ai.client.model;

/**
 * One chat list entry. type: 0 reply or start message, 1 the user's question, 2 the waiting
 * placeholder, 3 the live voice transcript, 4 a notice.
 */
public final class Message {
    private String text;
    private final int type;

    public Message(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final int getType() {
        return this.type;
    }
}
