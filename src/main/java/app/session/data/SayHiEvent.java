/*
 * Event carrying one string; SayHiCallback posts it after a successful greeting.
 */
package app.session.data;

public class SayHiEvent {
    public String targetUserId;

    public SayHiEvent(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
