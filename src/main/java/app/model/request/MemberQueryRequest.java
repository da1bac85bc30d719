/*
 * Request body pairing a user id with a token.
 */
package app.model.request;

public class MemberQueryRequest {
    public String userId;
    public String token;

    public MemberQueryRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
