package app.model.response;

import com.google.gson.annotations.SerializedName;

// Класс для хранения данных о записи
public class Entry {
    /**
     * index reads the key that other classes map to id, as an int.
     */
    @SerializedName("uasgehrfImd")
    public int index;                // Индекс записи
    @SerializedName("umsuekrySqturxidnigiIfd")
    public String title;             // Заголовок записи
    @SerializedName("iymtImd")
    public String date;              // Дата записи
    @SerializedName("nqakmye")
    public String name;              // Имя записи
    @SerializedName("iwmdaygye")
    public String link;              // Ссылка на запись
    /**
     * ShortEntry reads its count from a different key.
     */
    @SerializedName("slcqoqrwe")
    public int count;                // Счетчик
    @SerializedName("aqgpe")
    public int rank;                 // Ранг записи
    @SerializedName("ciowuunnthrey")
    public String category;          // Категория записи
    /**
     * code appears only in Entry, not in ShortEntry.
     */
    @SerializedName("bleisbtiHsenlkp")
    public String code;              // Код записи
    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String summary;           // Краткое содержание записи
    @SerializedName("lqemvpeolgDjaztoa")
    public Owner owner;                  // Владелец записи
}
