package app.personal.event;

/**
 * 会员购买回调event事件
 */
public class VipEvent {
}
