/*
 * Request body carrying one numeric feed id.
 */
package app.model.request;

public class NotInterestedRequest {
    public int feedId;

    public NotInterestedRequest(int feedId) {
        this.feedId = feedId;
    }
}
