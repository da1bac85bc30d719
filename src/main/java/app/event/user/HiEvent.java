/*
 * Carries the id of a greeted user; HiResultHandler posts one on EventBus.
 */
package app.event.user;

public class HiEvent {

    public String userId;

    public HiEvent(String userId) {
        this.userId = userId;
    }
}
