/*
 * Request body holding only a language string for the gift list.
 */
package common.model.request;

public class GiftListRequest {
    public String language;

    public GiftListRequest(String language) {
        this.language = language;
    }
}
