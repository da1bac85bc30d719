/*
 * Four int measurements read from JSON; a missing key leaves its field at 0, the same as a real
 * zero.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class Dimensions {
    @SerializedName("rpejsguslet")
    public int width;    // Ширина элемента

    @SerializedName("ghoroxdtsnTxyypce")
    public int height;   // Высота элемента

    @SerializedName("aemoomuvnyt")
    public int paddingX; // Горизонтальный отступ

    @SerializedName("baaplmahnfche")
    public int paddingY; // Вертикальный отступ

}
