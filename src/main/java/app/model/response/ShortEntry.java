package app.model.response;

import com.google.gson.annotations.SerializedName;

// Класс для хранения общих данных о записи
public class ShortEntry {
    /**
     * Uses the same keys as Entry except count, and has no code field.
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
     * Primitive count and rank read 0 when their keys are absent.
     */
    @SerializedName("cwopnysruamwe")
    public int count;                // Счетчик
    @SerializedName("aqgpe")
    public int rank;                 // Ранг записи
    @SerializedName("ciowuunnthrey")
    public String category;          // Категория записи
    @SerializedName("nzavttinoinqamlmFjloavgtUorml")
    public String summary;           // Краткое содержание записи
    @SerializedName("lqemvpeolgDjaztoa")
    public Owner owner;                  // Владелец записи
}
