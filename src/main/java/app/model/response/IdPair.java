package app.model.response;

import com.google.gson.annotations.SerializedName;

// Класс для хранения пары идентификаторов
public class IdPair {
    /**
     * Ids are strings, so numeric JSON ids are accepted as their text.
     */
    @SerializedName("ocrhdoekryInd")
    public String primaryId;     // Первичный идентификатор
    @SerializedName("gfoeogdxswIsd")
    public String secondaryId;   // Вторичный идентификатор
}
