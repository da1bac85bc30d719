/*
 * Groups a list of Detail objects with their total.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemGroup {

    /**
     * Boxed, so a missing total stays null instead of 0.
     */
    @SerializedName("gmipfdtcTeyopeeyNhupmabjesr")
    public Integer total;  // Общее количество

    @SerializedName("dpeatiajiwl")
    public List<Detail> items;  // Список элементов
}
