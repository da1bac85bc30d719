/*
 * Event carrying a user id and an int status; the status stays 0 when the one-argument constructor
 * is used.
 */
package app.event2;

public class UserEvent {

    public UserEvent(String userId) {
        this.userId = userId;
    }

    public UserEvent(String userId, int status) {
        this.userId = userId;
        this.status = status;
    }

    public int status;
    public String userId;
}
