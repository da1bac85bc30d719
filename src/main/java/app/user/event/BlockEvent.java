/*
 * Event carrying a user id and an int flag that stays zero when omitted.
 */
package app.user.event;

public class BlockEvent {
    public String userId;
    public int flag;

    public BlockEvent(String userId) {
        this.userId = userId;
    }

    public BlockEvent(String userId, int flag) {
        this.userId = userId;
        this.flag = flag;
    }
}
