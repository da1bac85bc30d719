/*
 * A Gson-mapped record of one chat partner: identifiers, name, avatar, gender, country images,
 * score, online and busy flags, level and tags. Six fields accept either their plain key or one
 * alternate key when Gson reads them. The rest bind by field name. It holds no logic, so a field
 * the reply omits stays null, zero or false.
 */
package common.model;

import app.blink.chat.model.response.UserTag;
import app.model.LevelInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user the chat talks to, as the user lookup answers it.
 */
public class ChatTarget {
    @SerializedName(value = "userId", alternate = "umsuekrySqturxidnigiIfd")
    public String userId;
    @SerializedName(value = "targetId", alternate = "uasgehrfImd")
    public String targetId;
    public String numericId;
    @SerializedName(value = "imAccid", alternate = "iymtImd")
    public String imAccid;
    @SerializedName(value = "nickname", alternate = "njilcxkpnvasmxe")
    public String nickname;
    @SerializedName(value = "avatar", alternate = "iscioxn")
    public String avatar;
    public String avatarUrl;
    @SerializedName(value = "gender", alternate = "skihgwn")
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
