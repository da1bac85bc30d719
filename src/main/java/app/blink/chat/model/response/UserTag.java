package app.blink.chat.model.response;

/**
 * One priced service of a user, e.g. type "videoChat" with its price.
 */
public class UserTag {
    public String type;
    public int price;
}
