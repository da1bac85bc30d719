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
    public String author;          // Автор статьи
    @SerializedName("iscioxn")
    public String link;            // Ссылка на статью
    @SerializedName("mjimdaddlvetIccsofn")
    public String modified;          /* Дата изменения статьи */
    @SerializedName("sgmqamlslpIecwonn")
    public String created;           /* Дата создания статьи */

    /**
     * Boxed age and flags stay null when absent; pinned is primitive and defaults to false.
     */
    @SerializedName("aqgpe")
    public Integer age;
    @SerializedName("skihgwn")
    public String tag;        // Тег статьи
    @SerializedName("ggelnmddedr")
    public String note;         // Заметка о статье
    @SerializedName("ciowuunnthrey")
    public String kind; // Категория статьи
    @SerializedName("tsygpfe")
    public String status;      // Статус статьи

    /**
     * Flag keys match Article, so flagA to flagC line up between both classes.
     */
    @SerializedName("hdi")
    public Boolean flagA;             // Флаг A
    @SerializedName("oxnzlpinnte")
    public Boolean flagB;             // Флаг B
    @SerializedName("bcunsiy")
    public Boolean flagC;             // Флаг C

    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String summaryText;   // Краткое содержание статьи
    @SerializedName("fwoplulbopwwejd")
    public boolean pinned;          // Закреплена ли статья

}
