/*
 * Event with no fields; receiving it makes UserProfileActivity reload the viewer's VIP flag.
 */
package h.l.a.a.n.k.event;

public class EmptyEvent {

  public EmptyEvent() {

  }
}
