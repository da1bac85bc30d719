/*
 * Holds a display name and a primary id; the id key is the same as IdPair.primaryId, so both read
 * the same JSON field.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class NamedIdPair {

    @SerializedName("pkadytmcelnptaUgryl")
    public String displayName;  // Отображаемое имя

    @SerializedName("ocrhdoekryInd")
    public String primaryId;  // Первичный идентификатор

}
