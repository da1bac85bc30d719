/*
 * Event posted after a greeting succeeds, carrying the greeted user's id.
 */
package app.event;

public class SayHiEvent {
    public String userId;

    public SayHiEvent(String userId) {
        this.userId = userId;
    }
}
