package app.model.response;

import com.google.gson.annotations.SerializedName;

public class IndexedFlag {
    @SerializedName("ind")
    public int index;  // Индекс флага

    @SerializedName("nqakmye")
    public String name;  // Имя флага

    @SerializedName("pgoisuiithiwvme")
    public boolean enabled;  // Состояние флага

    /**
     * No SerializedName, so Gson reads and writes this under the key selected.
     */
    public boolean selected;  // Флаг выбора
}
