package com.selbetor.blinkchat.achat.ui.model;

import java.util.HashMap;

/**
 * Remembers the users calls were made with, so an incoming call from them shows a name and a
 * picture.
 */
public class ProfileManager {

    private static final ProfileManager INSTANCE = new ProfileManager();

    public final HashMap<String, UserModel> users = new HashMap<>();

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void putUser(UserModel user) {
        if (user != null && user.imAccid != null) {
            users.put(user.imAccid, user);
        }
    }

    /**
     * Never null: an unknown account gives a model holding only the account id.
     */
    public UserModel getUser(String imAccid) {
        UserModel user = users.get(imAccid);
        if (user == null) {
            user = new UserModel();
            user.imAccid = imAccid;
            user.nickname = imAccid;
        }
        return user;
    }
}
