package app.model.response;

import com.google.gson.annotations.SerializedName;

// Класс для хранения данных о записи
public class Record {
    /**
     * index is a String here, while other classes read this key as int or long.
     */
    @SerializedName("ind")
    public String index;               // Индекс записи
    @SerializedName("nqakmye")
    public String name;                // Имя записи
    @SerializedName("mgoenqtahwPxrmiacse")
    public String kind;           // Категория записи
    @SerializedName("gvoqoldlsaItcyoxn")
    public String status;         // Статус записи
    @SerializedName("dxezsvc")
    public String path;                // Путь записи
    @SerializedName("nuunmbbxetr")
    public String region;             // Регион записи
    @SerializedName("ccumrbraeonuczyeTwylpqe")
    public String startDate;      // Начальная дата записи
    @SerializedName("cwotuxnvtlruymTzyhpfe")
    public String endDate;        // Конечная дата записи
    /**
     * width uses the key that Dimensions maps to height.
     */
    @SerializedName("ghoroxdtsnTxyypce")
    public int width;                    // Ширина записи
    @SerializedName("prrviicie")
    public String note;               // Заметка записи
    @SerializedName("rfeybgartee")
    public String tag;                // Тег записи
    @SerializedName("sbhfoywiFxliaqg")
    public int level;                    // Уровень записи
    /**
     * rank is boxed and null when absent; width and level are primitives and read 0.
     */
    @SerializedName("sqhhokwlPorlincge")
    public Integer rank;               // Ранг записи
    @SerializedName("dboslqlkakr")
    public String extra;              // Дополнительная информация

}
