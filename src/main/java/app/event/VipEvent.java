/*
 * Event type with no fields; only its class identifies the notification.
 */
package app.event;

public class VipEvent {
    //刷新vip用户的event
}
