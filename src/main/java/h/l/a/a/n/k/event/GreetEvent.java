/*
 * Carries the id of a user just greeted; HiRequestCallback sends it.
 */
package h.l.a.a.n.k.event;

/**
 * 打招呼成功事件
 */
public class GreetEvent {

    public String userId;

    public GreetEvent(String userId) {
        this.userId = userId;
    }
}
