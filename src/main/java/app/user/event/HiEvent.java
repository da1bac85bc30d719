/*
 * Event carrying the id of a user who was just sent a Hi.
 */
package app.user.event;

public class HiEvent {
    public String userId;

    public HiEvent(String userId) {
        this.userId = userId;
    }
}
