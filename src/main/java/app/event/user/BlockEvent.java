/*
 * Carries a user's id and, only through the two-argument constructor, a status; blockUser posts
 * one on EventBus.
 */
package app.event.user;

public class BlockEvent {

    public String userId;
    public int status;
    public BlockEvent(String userId) {
        this.userId = userId;
    }
    public BlockEvent(String userId,int status) {
        this.userId = userId;
        this.status = status;
    }
}
