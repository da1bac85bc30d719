/*
 * Body of LoginApi.facebookLogin, holding an access token and a user id.
 */
package app.model.request;

public class FacebookLoginRequest {
    public String accessToken;
    public String userId;

    public FacebookLoginRequest(String accessToken, String userId) {
        this.accessToken = accessToken;
        this.userId = userId;
    }
}
