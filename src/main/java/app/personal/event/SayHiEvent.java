/*
 * Wraps a single user id in a SayHiEvent value object.
 */
package app.personal.event;

public class SayHiEvent {
    public String userId;

    public SayHiEvent(String userId) {
        this.userId = userId;
    }
}
