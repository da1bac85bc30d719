/*
 * Wraps a single int code from JSON; a missing key leaves 0.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class CodeHolder {
    @SerializedName("sztzoqnee")
    public int code; // Код
}
