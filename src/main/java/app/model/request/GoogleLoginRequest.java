/*
 * Body of LoginApi.googleLogin, carrying a single id token.
 */
package app.model.request;

public class GoogleLoginRequest {
    public String idToken;

    public GoogleLoginRequest(String idToken) {
        this.idToken = idToken;
    }
}
