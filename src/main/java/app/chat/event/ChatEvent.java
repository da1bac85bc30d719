/*
 * Event carrying an integer type and message text, both set at construction.
 */
package app.chat.event;

public class ChatEvent {
    public int type;
    public String message;

    public ChatEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
