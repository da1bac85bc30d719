/*
 * Holds a user id and an int status; the one-argument constructor leaves status at its default of
 * 0.
 */
package app.personal.event;

public class BlockEvent {
    public String userId;
    public int status;

    public BlockEvent(String str) {
        this.userId = str;
    }

    public BlockEvent(String str, int i) {
        this.userId = str;
        this.status = i;
    }
}
