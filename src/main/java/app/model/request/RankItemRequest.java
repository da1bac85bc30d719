/*
 * Request body carrying a single language string.
 */
package app.model.request;

public class RankItemRequest {
    public String language;
}
