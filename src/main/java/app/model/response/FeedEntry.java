package app.model.response;

import com.google.gson.annotations.SerializedName;

// Класс для хранения данных о записи в ленте
public class FeedEntry {
    /**
     * A Long id is null when absent and holds values past the int range; Feed uses int.
     */
    @SerializedName("vxiydtefocIqd")
    public Long id;                  // Идентификатор записи
    @SerializedName("vxitdcetokUlrql")
    public String url;
    @SerializedName("crorvbefrlUdrjl")
    public String link;          // Ссылка на запись
    @SerializedName("mbiodldclxebCqojvlejrxUerdl")
    public String authorName;    // Имя автора записи
    @SerializedName("simoahlildCqokvsezrjUjrjl")
    public String authorLink;    // Ссылка автора
    /**
     * Same key as Feed.feedDate.
     */
    @SerializedName("dxezsvc")
    public String date;          // Дата записи
}
