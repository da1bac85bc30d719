/*
 * Carries a blocked user's id and an optional code, which stays 0 when the one-argument
 * constructor is used.
 */
package h.l.a.a.n.k.event;

/**
 * 屏蔽成功事件
 */
public class BlockEvent {

    public String userId;
    public int code;

    public BlockEvent(String userId) {
        this.userId = userId;
    }

    public BlockEvent(String userId, int code) {
        this.userId = userId;
        this.code = code;
    }

}
