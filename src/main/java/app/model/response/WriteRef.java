/*
 * Wraps a single path string from JSON; null when its key is absent.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class WriteRef {

    @SerializedName("rxeltcawiincimncgyWpocrudbs")
    public String path;  // Путь

}
