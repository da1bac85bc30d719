package app.event2;

/**
 * VIP事件
 */
public class VipEvent {
}
