/*
 * Pairs a name with a boolean flag; a missing flag key reads as false.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class NamedFlag {

    @SerializedName("nqakmye")
    public String name;  // Имя флага

    @SerializedName("baiynwd")
    public boolean flag;  // Состояние флага

}
