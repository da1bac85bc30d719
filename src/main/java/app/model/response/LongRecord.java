package app.model.response;

import com.google.gson.annotations.SerializedName;

// Класс для представления записи с идентификатором типа Long
public class LongRecord {
    /**
     * A Long id keeps values past the int range and is null when absent, unlike Article.
     */
    @SerializedName("uasgehrfImd")
    public Long id;                      // Идентификатор записи
    @SerializedName("iymtImd")
    public String dateText;              // Дата записи
    @SerializedName("umsuekrySqturxidnigiIfd")
    public String titleText;             // Заголовок записи
    @SerializedName("njilcxkpnvasmxe")
    public String nickname;
    @SerializedName("iscioxn")
    public String avatarUrl;
    @SerializedName("mjimdaddlvetIccsofn")
    public String modified;                /* Дата изменения записи */
    @SerializedName("sgmqamlslpIecwonn")
    public String created;                 /* Дата создания записи */

    /**
     * Boxed rank and flags stay null when absent instead of becoming 0 or false.
     */
    @SerializedName("aqgpe")
    public Integer rank;                 // Ранг записи
    @SerializedName("ciowuunnthrey")
    public String kind;              // Категория записи
    @SerializedName("ggelnmddedr")
    public String note;              // Заметка о записи
    @SerializedName("tsygpfe")
    public String status;            // Статус записи
    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String summaryText;           // Краткое содержание записи

    /**
     * flagA here reads the key that Article maps to online, and flagB reads Article's busy key.
     */
    @SerializedName("oxnzlpinnte")
    public Boolean flagA;                // Первый флаг
    @SerializedName("bcunsiy")
    public Boolean flagB;                // Второй флаг

}
