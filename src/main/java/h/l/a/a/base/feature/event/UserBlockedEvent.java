/*
 * Event carrying a blocked user's id; position stays 0 when the one-argument constructor is used.
 */
package h.l.a.a.base.feature.event;

public class UserBlockedEvent
{
	public String userId;
	public int position;

	public UserBlockedEvent(String userId)
	{
		this.userId = userId;
	}

	public UserBlockedEvent(String userId, int position)
	{
		this.userId = userId;
		this.position = position;
	}
}
