package app.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Flags are primitives and read false when absent; detail is parsed as ArticleDetail.
 */
public class Options {

    @SerializedName("aocmceeosbshTyovksern")
    public String optionA;

    @SerializedName("ihmoAwcqcdemsdseTbojkyebn")
    public String optionB;

    // Флаги для различных опций
    @SerializedName("powaMtomdbiafxisedd")
    public boolean flagC;

    @SerializedName("dkaztoafCpolmbpplweytpe")
    public boolean flagD;

    @SerializedName("hyassxPfw")
    public boolean flagE;

    // Детальная информация об элементе
    @SerializedName("utsqeqr")
    public ArticleDetail detail;
}
