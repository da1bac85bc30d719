package app.model.response;

import com.google.gson.annotations.SerializedName;

// Класс для хранения набора флагов
public class FlagSet {
    /**
     * Boxed Booleans stay null when a key is absent, unlike primitive false.
     */
    @SerializedName("eanyomucgth")
    public Boolean enabled;           // Флаг активности
    @SerializedName("mseimibhecr")
    public Boolean visible;           // Флаг видимости
    @SerializedName("ailrlhokwpCmagljl")
    public Boolean archived;          // Флаг архивации
}
