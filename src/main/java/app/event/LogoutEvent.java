package app.event;

/**
 * Posted on the EventBus when the session ends: by SessionManager.logout, and by ApiObserver when
 * the server answers num 1.
 */
public class LogoutEvent {
}
