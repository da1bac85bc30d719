package common.model;

import app.blink.chat.model.response.UserTag;
import app.model.LevelInfo;

import java.util.List;

/**
 * A user the chat talks to, as the user lookup answers it.
 */
public class ChatTarget {
    public String userId;
    public String targetId;
    public String numericId;
    public String imAccid;
    public String nickname;
    public String avatar;
    public String avatarUrl;
    public String gender;
    public String countryIcon;
    public String countryUrl;
    public String countryFlagUrl;
    public int score;
    public boolean online;
    public boolean busy;
    public LevelInfo level;
    public List<UserTag> tags;
}
