/*
 * Reply to RequestFactory.sendGift: both parties, the gift's details, its price, count and send
 * time.
 */
package common.model.request;

public class GiftSendResult {
    public String senderId;
    public String receiverId;
    public String giftId;
    public String giftName;
    public String giftIcon;
    public String animUrl;
    public int price;
    public int count;
    public long sendTime;
}
