package app.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Класс для хранения данных о ленте
public class Feed {
    /**
     * feedId is an int, while FeedEntry reads the same key as a Long.
     */
    @SerializedName("vxiydtefocIqd")
    public int feedId;                    // Идентификатор ленты
    @SerializedName("vxitdcetokUlrql")
    public String feedTitle;          // Заголовок ленты
    @SerializedName("crorvbefrlUdrjl")
    public String feedUrl;            // Ссылка на ленту
    @SerializedName("dxezsvc")
    public String feedDate;           // Дата ленты
    /**
     * Parsed as ItemDetail; Options.detail uses this same key with ArticleDetail.
     */
    @SerializedName("utsqeqr")
    public ItemDetail feedMeta;                   // Метаинформация ленты
    @SerializedName("pwrnimcsecIetwenmys")
    public List<Object> feedTags; // Список тегов ленты
    @SerializedName("lqemvpeolgDjaztoa")
    public Owner feedOwner;               // Владелец ленты

}
