package com.selbetor.blinkchat.session;

import app.model.response.ArticleDetail;
import app.user.UserManager;

/**
 * The signed-in user as the chat sees it: the app account and the IM user.
 */
public class UserSession {
    public Account account;
    public User user;

    public static class Holder {
        public static final UserSession INSTANCE = new UserSession();
    }

    private UserSession() {
        account();
        user();
    }

    public Account account() {
        ArticleDetail info = UserManager.getInstance().getUserInfo();
        account = info == null ? null : new Account(info.userStringId);
        return account;
    }

    public User user() {
        user = new User(UserManager.getInstance().getImId());
        return user;
    }

    public static class Account {
        public final String id;

        public Account(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class User {
        public final String accid;

        public User(String accid) {
            this.accid = accid;
        }

        public String getAccid() {
            return accid;
        }
    }
}
