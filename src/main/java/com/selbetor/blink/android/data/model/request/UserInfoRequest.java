/*
 * Holds a user's age and gender together as one request object.
 */
package com.selbetor.blink.android.data.model.request;

public class UserInfoRequest {
    public int age;
    public String gender;

    public UserInfoRequest(int age, String gender) {
        this.age = age;
        this.gender = gender;
    }
}
