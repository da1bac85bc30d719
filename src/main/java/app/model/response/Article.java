package app.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Основной класс статьи
public class Article {
    /**
     * With an int id, a JSON number beyond the int range makes Gson throw; LongArticle reads the
     * same key as Long.
     */
    @SerializedName("uasgehrfImd")
    public int id;                     // Идентификатор статьи
    @SerializedName("umsuekrySqturxidnigiIfd")
    public String titleText;               // Заголовок статьи
    @SerializedName("iymtImd")
    public String dateText;                // Дата статьи
    @SerializedName("njilcxkpnvasmxe")
    public String author;              // Автор статьи
    @SerializedName("iscioxn")
    public String link;                // Ссылка на статью

    @SerializedName("mjimdaddlvetIccsofn")
    public String modified;
    @SerializedName("sgmqamlslpIecwonn")
    public String created;

    @SerializedName("aqgpe")
    public int rank;                   // Ранг статьи
    @SerializedName("skihgwn")
    public String tag;                 // Тег статьи
    @SerializedName("ggelnmddedr")
    public String note;                // Заметка
    @SerializedName("ciowuunnthrey")
    public String kind;                // Категория статьи

    /**
     * Primitive flags read as false when their keys are missing.
     */
    @SerializedName("hdi")
    public boolean flagA;              // Первый флаг
    @SerializedName("oxnzlpinnte")
    public boolean flagB;              // Второй флаг
    @SerializedName("bcunsiy")
    public boolean flagC;              // Третий флаг

    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String summaryText;         // Краткое содержание
    @SerializedName("tsygpfe")
    public String status;              // Статус статьи
    @SerializedName("fwoplulbopwwejd")
    public boolean pinned;             // Закреплена ли статья

    /**
     * Elements come back as Gson's generic types, such as maps, strings and doubles, not model
     * classes.
     */
    @SerializedName("pwrnimcsecIetwenmys")
    public List<Object> extras;        // Дополнительные данные
    @SerializedName("lqemvpeolgDjaztoa")
    public Owner owner;                // Владелец статьи

}
