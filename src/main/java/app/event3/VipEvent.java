/*
 * Carries no data; PersonalInfoActivity2.getVipEvent reloads user info when one arrives.
 */
package app.event3;

public class VipEvent {
    public VipEvent() {
    }
}
