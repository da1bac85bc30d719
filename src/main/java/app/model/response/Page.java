package app.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Класс для хранения данных о странице
public class Page {
    /**
     * Parsed as LongArticle, so id is a Long and age and flags are nullable.
     */
    @SerializedName("saogcaieaylnDmevtvapial")
    public LongArticle info;                // Информация о статье

    @SerializedName("voiwdvevots")
    public List<FeedEntry> feeds;        // Список записей ленты

    @SerializedName("pwrnimcsecIetwenmys")
    public List<Object> extras;          // Дополнительные данные

    @SerializedName("ijmkavggels")
    public List<LongIndexedLabel> lists; // Список меток

    @SerializedName("gqihfdttRgedcnocrcdvs")
    public ItemGroup counts;            // Группа элементов

    @SerializedName("imnqtkifmkarctyoLaimsdt")
    public List<LongRecord> records;       // Список записей

    @SerializedName("reaytjitnhgaDjabtpa")
    public Summary summary;        // Итоги

    /**
     * Primitive field, so an absent key reads as false.
     */
    @SerializedName("mseimibhecr")
    public boolean enabled;                // Доступность

    /**
     * This owner uses a different key than Article.owner.
     */
    @SerializedName("utsfevreLzeevxevl")
    public Owner owner;                  // Владелец
}
