/*
 * Wraps one string from JSON; null when its key is missing.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class TextValue {

    @SerializedName("cxhhaermt")
    public String text;  // Текст значения

}
