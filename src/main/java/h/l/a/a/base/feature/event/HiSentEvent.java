/*
 * Event carrying the id of the user who was just greeted.
 */
package h.l.a.a.base.feature.event;

public class HiSentEvent
{
	public String userId;

	public HiSentEvent(String userId)
	{
		this.userId = userId;
	}
}
