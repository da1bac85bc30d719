package app.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemInfo {
    /**
     * Same keys as ItemDetail and Article; primitives read as 0 or false when keys are missing.
     */
    @SerializedName("uasgehrfImd")
    public int id;                    // Идентификатор записи
    @SerializedName("umsuekrySqturxidnigiIfd")
    public String userId;
    @SerializedName("iymtImd")
    public String dateText;               // Дата записи в виде строки
    @SerializedName("njilcxkpnvasmxe")
    public String nickname;
    @SerializedName("iscioxn")
    public String headUrl;
    @SerializedName("mjimdaddlvetIccsofn")
    public String modified;                /* Дата изменения записи */
    @SerializedName("sgmqamlslpIecwonn")
    public String created;                 /* Дата создания записи */

    @SerializedName("aqgpe")
    public int age;
    @SerializedName("skihgwn")
    public String tag;          // Тег записи
    @SerializedName("ggelnmddedr")
    public String note;               // Заметка записи
    @SerializedName("ciowuunnthrey")
    public String kind;  // Категория записи
    @SerializedName("tsygpfe")
    public String status;        // Статус записи

    /**
     * Flags use the same keys as Article's canSayHi, online and busy.
     */
    @SerializedName("hdi")
    public boolean flagA;              // Первый флаг
    @SerializedName("oxnzlpinnte")
    public boolean flagB;              // Второй флаг
    @SerializedName("bcunsiy")
    public boolean flagC;              // Третий флаг

    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String summaryText;            // Краткое содержание записи
    /**
     * Elements come back as generic maps, lists, strings or doubles, not model types.
     */
    @SerializedName("pwrnimcsecIetwenmys")
    public List<Object> extras;      // Дополнительные данные записи
}
