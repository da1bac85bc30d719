package app.model.response;

import com.google.gson.annotations.SerializedName;

// Класс для хранения данных о статье с идентификатором типа Long
public class LongArticle {
    /**
     * A Long id holds values past the int range and is null when the key is absent.
     */
    @SerializedName("uasgehrfImd")
    public Long id;                 // Идентификатор статьи
    @SerializedName("umsuekrySqturxidnigiIfd")
    public String followUserId;
    @SerializedName("iymtImd")
    public String chatUserId;
    @SerializedName("njilcxkpnvasmxe")
    public String nickname;
    @SerializedName("iscioxn")
    public String avatarUrl;
    @SerializedName("mjimdaddlvetIccsofn")
    public String modified;          /* Дата изменения статьи */
    @SerializedName("sgmqamlslpIecwonn")
    public String created;           /* Дата создания статьи */

    /**
     * Boxed age and flags stay null when absent; isFollowing is primitive and defaults to false.
     */
    @SerializedName("aqgpe")
    public Integer age;
    @SerializedName("skihgwn")
    public String gender;
    @SerializedName("ggelnmddedr")
    public String note;         // Заметка о статье
    @SerializedName("ciowuunnthrey")
    public String kind; // Категория статьи
    @SerializedName("tsygpfe")
    public String accountType;

    /**
     * Flag keys match Article, so isFriend, flagB and flagC line up with canSayHi, online and busy.
     */
    @SerializedName("hdi")
    public Boolean isFriend;
    @SerializedName("oxnzlpinnte")
    public Boolean flagB;             // Флаг B
    @SerializedName("bcunsiy")
    public Boolean flagC;             // Флаг C

    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String coverUrl;
    @SerializedName("fwoplulbopwwejd")
    public boolean isFollowing;

}
