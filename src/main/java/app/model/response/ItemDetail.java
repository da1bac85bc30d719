package app.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Класс для хранения подробной информации об элементе
public class ItemDetail {
    /**
     * Keys match Article; ids, ranks and flags are primitives, so absent keys read as 0 or false.
     */
    @SerializedName("uasgehrfImd")
    public int id;                   // Идентификатор элемента
    @SerializedName("umsuekrySqturxidnigiIfd")
    public String userId;
    @SerializedName("iymtImd")
    public String accountId;
    @SerializedName("njilcxkpnvasmxe")
    public String nickname;
    @SerializedName("iscioxn")
    public String avatarUrl;
    @SerializedName("mjimdaddlvetIccsofn")
    public String modified;               /* Дата изменения элемента */
    @SerializedName("sgmqamlslpIecwonn")
    public String created;                /* Дата создания элемента */

    @SerializedName("ggelnmddedr")
    public String note;              // Заметка об элементе
    @SerializedName("skihgwn")
    public String gender;
    @SerializedName("aqgpe")
    public int rank;                   // Ранг элемента
    /**
     * Field order differs from Article, but Gson maps by key, not by order.
     */
    @SerializedName("hdi")
    public boolean hasSaidHi;
    @SerializedName("ciowuunnthrey")
    public String country;
    @SerializedName("tsygpfe")
    public String callType;
    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String countryIconUrl;
    @SerializedName("oxnzlpinnte")
    public boolean online;
    @SerializedName("bcunsiy")
    public boolean busy;

    /**
     * Elements arrive as Gson's generic maps, lists, strings and doubles.
     */
    @SerializedName("pwrnimcsecIetwenmys")
    public List<Object> extras;        // Дополнительная информация

    /**
     * Compared by ItemDiffCallback; no key of the feed's JSON carries them, so they stay 0.
     */
    public int likeCount;
    public int commentCount;

}
