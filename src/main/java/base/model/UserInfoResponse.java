package base.model;

import app.model.LevelInfo;
import common.model.ChatTarget;

/**
 * A user shown in the quit popup: the chat target to open, a title and the profile header.
 */
public class UserInfoResponse {
    public ChatTarget chatTarget;
    public String title;
    public Profile profile;

    public static class Profile {
        public String nickname;
        public String avatar;
        public String avatarFrame;
        public LevelInfo levelInfo;
    }
}
