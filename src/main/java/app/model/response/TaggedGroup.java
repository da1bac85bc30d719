package app.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Класс для представления группы с меткой и списком статей
public class TaggedGroup {
    @SerializedName("tpiotwlae")
    public String groupName;             // Название группы
    @SerializedName("chounmtkeengt")
    public String label;                 // Метка группы
    /**
     * Each entry is parsed as ArticleDetail, so its transient statusText stays null.
     */
    @SerializedName("uxswehrgs")
    public List<ArticleDetail> entries;        // Список записей статей
}
