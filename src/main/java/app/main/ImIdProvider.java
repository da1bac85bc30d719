package app.main;

import app.user.UserManager;

/**
 * Returns the stored IM id of the current user.
 */
public class ImIdProvider {
    public String getImId() {
        return UserManager.getInstance().getImId();
    }
}
