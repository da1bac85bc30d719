/*
 * Request holding one password string, set through the constructor.
 */
package app.api.model.request;

public class SetPasswordRequest {
    public String password;

    public SetPasswordRequest(String password) {
        this.password = password;
    }
}
