/*
 * Carries a user id and an int status, which the one-argument constructor leaves at 0.
 */
package app.event3;

public class BlockEvent {
    public int status;
    public String userId;

    public BlockEvent(String userId) {
        this.userId = userId;
    }

    public BlockEvent(String userId, int status) {
        this.userId = userId;
        this.status = status;
    }
}
