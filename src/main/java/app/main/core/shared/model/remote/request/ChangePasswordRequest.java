/*
 * Request body carrying a new and an old password; the constructor takes the new one first.
 */
package app.main.core.shared.model.remote.request;

public class ChangePasswordRequest {
    public String newPassword;
    public String oldPassword;

    public ChangePasswordRequest(String newPassword, String oldPassword) {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }
}
