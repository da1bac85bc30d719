/*
 * Event object carrying the id of a user who was just greeted.
 */
package app.event2;

/**
 * 打招呼事件
 */
public class SayHiEvent {

    public SayHiEvent(String userId) {
        this.userId = userId;
    }

    public String userId;
}
