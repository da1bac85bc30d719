/*
 * Carries tokens, option flags and an ArticleDetail, all parsed from one JSON object.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class Options {

    @SerializedName("aocmceeosbshTyovksern")
    public String accessToken;

    @SerializedName("ihmoAwcqcdemsdseTbojkyebn")
    public String imAccessToken;

    // Флаги для различных опций
    @SerializedName("powaMtomdbiafxisedd")
    public boolean isComplete;

    @SerializedName("dkaztoafCpolmbpplweytpe")
    public boolean hasPassword;

    @SerializedName("hyassxPfw")
    public boolean clearPassword;

    /**
     * No SerializedName, so Gson matches it by its field name and leaves false when nothing
     * matches.
     */
    public boolean registered;

    // Детальная информация об элементе
    @SerializedName("utsqeqr")
    public ArticleDetail detail;
}
