package app.model.response;

import com.google.gson.annotations.SerializedName;

// Класс для хранения подробной информации о статье
public class ArticleDetail {
    /**
     * Shares its keys with Article for common fields; userId is an int, so values beyond the int
     * range fail to parse.
     */
    @SerializedName("uasgehrfImd")
    public int userId;
    @SerializedName("umsuekrySqturxidnigiIfd")
    public String userStringId;
    @SerializedName("iymtImd")
    public String imId;
    @SerializedName("njilcxkpnvasmxe")
    public String nickname;
    @SerializedName("arciceocuenst")
    public String account;
    @SerializedName("paw")
    public String password;

    @SerializedName("iscioxn")
    public String avatarUrl;
    @SerializedName("mjimdaddlvetIccsofn")
    public String modified;
    @SerializedName("sgmqamlslpIecwonn")
    public String created;

    @SerializedName("ggelnmddedr")
    public String signature;
    @SerializedName("skihgwn")
    public String gender;
    @SerializedName("aqgpe")
    public int age;
    @SerializedName("ciowuunnthrey")
    public String country;

    /**
     * Gson skips transient fields, so statusText stays null and only status receives this key;
     * without transient, Gson rejects the class for declaring the key twice.
     */
    @SerializedName("tsygpfe")
    public String status;              // Статус статьи
    @SerializedName("epmrahigl")
    public String region;              // Регион статьи

    // Не сериализуется: поле transient
    @SerializedName("tsygpfe")
    public transient String statusText; // Текст статуса статьи

    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String countryIconUrl;

    @SerializedName("fwoplulbopwwejd")
    public boolean pinned;             // Закреплена ли статья

    @SerializedName("lqemvpeolgDjaztoa")
    public Owner owner;                // Владелец статьи
}
