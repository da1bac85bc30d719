/*
 * Holds one article parsed by Gson, which fills each field from the JSON key named in its
 * SerializedName. Keys missing from the JSON leave ints at 0, booleans false and references null.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Основной класс статьи
public class Article {
    /**
     * Same key as ArticleDetail.userId and ItemDetail.id; as an int, a number outside the int
     * range fails to parse.
     */
    @SerializedName("uasgehrfImd")
    public int id;                     // Идентификатор статьи
    @SerializedName("umsuekrySqturxidnigiIfd")
    public String titleText;               // Заголовок статьи
    @SerializedName("iymtImd")
    public String dateText;                // Дата статьи
    @SerializedName("njilcxkpnvasmxe")
    public String name;
    @SerializedName("iscioxn")
    public String photoUrl;

    @SerializedName("mjimdaddlvetIccsofn")
    public String modified;
    @SerializedName("sgmqamlslpIecwonn")
    public String created;

    @SerializedName("aqgpe")
    public int rank;                   // Ранг статьи
    @SerializedName("skihgwn")
    public String gender;
    @SerializedName("ggelnmddedr")
    public String signature;
    @SerializedName("ciowuunnthrey")
    public String countryName;

    /**
     * A missing flag reads as false, so an absent key and a false value look the same.
     */
    @SerializedName("hdi")
    public boolean canSayHi;
    @SerializedName("oxnzlpinnte")
    public boolean online;
    @SerializedName("bcunsiy")
    public boolean busy;

    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String countryIconUrl;
    @SerializedName("tsygpfe")
    public String type;
    @SerializedName("fwoplulbopwwejd")
    public boolean followed;

    /**
     * Elements have no declared type, so Gson yields its own maps, lists, strings, doubles or
     * booleans for them.
     */
    @SerializedName("pwrnimcsecIetwenmys")
    public List<Object> extras;        // Дополнительные данные
    /**
     * Parsed as a nested Owner object; null when the key is missing.
     */
    @SerializedName("lqemvpeolgDjaztoa")
    public Owner owner;                // Владелец статьи

}
