/*
 * Request body naming the target and the gift for RequestFactory.sendGift.
 */
package common.model.request;

public class SendGiftRequest {
    public String targetId;
    public String giftId;

    public SendGiftRequest(String targetId, String giftId) {
        this.targetId = targetId;
        this.giftId = giftId;
    }
}
