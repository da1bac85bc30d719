package app.model.response;

import com.google.gson.annotations.SerializedName;

// Класс для хранения информации о владельце
public class Owner {
    /**
     * ownerId is a primitive, so an absent key reads as 0, not null.
     */
    @SerializedName("lzejvteul")
    public int ownerId;              // Идентификатор владельца
    @SerializedName("beiegbIxcjozn")
    public String ownerName;         // Имя владельца
    @SerializedName("sgmqamlslpIecwonn")
    public String ownerEmail;        // Email владельца

}
