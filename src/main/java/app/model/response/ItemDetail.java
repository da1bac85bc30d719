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
    public String titleText;             // Заголовок элемента
    @SerializedName("iymtImd")
    public String dateText;              // Дата элемента
    @SerializedName("njilcxkpnvasmxe")
    public String author;            // Автор элемента
    @SerializedName("iscioxn")
    public String link;              // Ссылка на элемент
    @SerializedName("mjimdaddlvetIccsofn")
    public String modified;               /* Дата изменения элемента */
    @SerializedName("sgmqamlslpIecwonn")
    public String created;                /* Дата создания элемента */

    @SerializedName("ggelnmddedr")
    public String note;              // Заметка об элементе
    @SerializedName("skihgwn")
    public String tag;               // Тег элемента
    @SerializedName("aqgpe")
    public int rank;                   // Ранг элемента
    /**
     * Field order differs from Article, but Gson maps by key, not by order.
     */
    @SerializedName("hdi")
    public boolean flagA;             // Флаг A
    @SerializedName("ciowuunnthrey")
    public String kind;              // Категория элемента
    @SerializedName("tsygpfe")
    public String status;            // Статус элемента
    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String summaryText;           // Краткое содержание элемента
    @SerializedName("oxnzlpinnte")
    public boolean flagB;             // Флаг B
    @SerializedName("bcunsiy")
    public boolean flagC;             // Флаг C

    /**
     * Elements arrive as Gson's generic maps, lists, strings and doubles.
     */
    @SerializedName("pwrnimcsecIetwenmys")
    public List<Object> extras;        // Дополнительная информация

}
