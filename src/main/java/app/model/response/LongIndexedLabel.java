package app.model.response;

import com.google.gson.annotations.SerializedName;

public class LongIndexedLabel {

    /**
     * A Long index is null when absent and holds values past the int range.
     */
    @SerializedName("icmkalgjekInd")
    public Long index;  // Индекс элемента

    @SerializedName("iimyawgcesUprtl")
    public String title;  // Заголовок элемента

    @SerializedName("txhyuhmdboUmrvl")
    public String url;  // Ссылка на элемент

}
