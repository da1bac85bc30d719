/*
 * User-id event; the one-argument constructor leaves code at its default 0.
 */
package app.event;

public class UserEvent {
    public String userId;
    public int code;

    public UserEvent(String str) {
        this.userId = str;
    }

    public UserEvent(String str, int i) {
        this.userId = str;
        this.code = i;
    }
}
