/*
 * Four text fields that Gson fills by key, listed by ItemGroup.items; each stays null when its key
 * is absent.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class Detail {
    @SerializedName("guiffctjNsagmce")
    public String name;

    @SerializedName("gwiffotfIzcooin")
    public String description;

    @SerializedName("gqiefptoNmuumsbreqr")
    public String summary;

    @SerializedName("gtibfotcPkriikcze")
    public String category;
}
