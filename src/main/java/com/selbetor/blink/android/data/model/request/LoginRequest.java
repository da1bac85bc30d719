/*
 * Holds an account and a password together as one request object.
 */
package com.selbetor.blink.android.data.model.request;

public class LoginRequest {
    public String account;
    public String password;

    public LoginRequest(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
