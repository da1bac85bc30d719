/*
 * One indexed entry with name, url and rank, as listed in PageBundle.units.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class TimedIndexed {
    /**
     * A long here, while Record.index reads the same key as a String.
     */
    @SerializedName("ind")
    public long index;           // Индекс

    @SerializedName("tsygpfe")
    public String name;          // Имя

    @SerializedName("iscioxn")
    public String url;

    @SerializedName("ogpaeinjWoihtyh")
    public int rank;             // Ранг
}
