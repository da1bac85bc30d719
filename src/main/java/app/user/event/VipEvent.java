/*
 * Empty marker event; receivers reload VIP status when it is posted.
 */
package app.user.event;

/**
 * 成为VIP
 */
public class VipEvent {
    public VipEvent() {
    }
}
