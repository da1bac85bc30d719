/*
 * Empty class; the follow and unfollow handlers post a new instance on EventBus.
 */
package app.session.data;

public class FeedRecord {
}
