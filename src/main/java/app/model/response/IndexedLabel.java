package app.model.response;

import com.google.gson.annotations.SerializedName;

// Класс для хранения элемента списка с индексом
public class IndexedLabel {
    /**
     * A missing key leaves 0 here; LongIndexedLabel reads the same keys into a Long.
     */
    @SerializedName("icmkalgjekInd")
    public int index;        // Индекс элемента
    @SerializedName("iimyawgcesUprtl")
    public String title;     // Заголовок элемента
    @SerializedName("txhyuhmdboUmrvl")
    public String url;       // Ссылка
}
