/*
 * One gift entry: ID, name, diamonds count and two image URLs.
 */
package common.model.response;

public class GiftItem {
    public String id;
    public String name;
    public int diamonds;
    public String iconUrl;
    public String imageUrl;
}
