// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): login and logout.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /**
     * Succeeds with the login info when the token is the one issued for the account; fails with 302
     * otherwise.
     */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
