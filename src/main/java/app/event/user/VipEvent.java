/*
 * An empty event type; on receiving one, PersonalInfoActivity2 reloads the user's flag.
 */
package app.event.user;

public class VipEvent {
}
