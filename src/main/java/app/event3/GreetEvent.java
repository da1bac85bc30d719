/*
 * Carries the id of a user that HiCallback has just greeted.
 */
package app.event3;

public class GreetEvent {
    public String userId;

    public GreetEvent(String userId) {
        this.userId = userId;
    }
}
