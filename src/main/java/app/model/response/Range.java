/*
 * Int bounds of one interval in DetailedRange.rangeEntries; missing bounds default to 0.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class Range {
    @SerializedName("lzejvteul")
    public int minValue;

    @SerializedName("lmevvseoltBnontztkoem")
    public int maxValue;

}
