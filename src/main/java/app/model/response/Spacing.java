/*
 * Three int spacing values read from JSON; a missing key leaves 0, so absent and zero spacing look
 * the same.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class Spacing {
    @SerializedName("fvadngshNhukmmbuewr")
    public int top;    // Отступ сверху

    @SerializedName("fiovlbloojwaejdxNvurmvbmedr")
    public int bottom; // Отступ снизу

    @SerializedName("furmixeuntdyNougmhbzenr")
    public int inset;  // Внутренний отступ

}
