package app.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Класс для представления информации о диапазоне
public class DetailedRange {
    /**
     * The minValue key matches Range, but maxValue uses a different key than Range.maxValue.
     */
    @SerializedName("lzejvteul")
    public int minValue;              // Минимальное значение диапазона
    @SerializedName("lmewvbellyPsrmotpfoerttviioxn")
    public int maxValue;              // Максимальное значение диапазона
    @SerializedName("lcevvqeklkSgmdaslolkIscsopn")
    public String rangeLabel;         // Метка диапазона
    @SerializedName("lqefveeslwBmilgwIccmohn")
    public String rangeUnit;          // Единицы измерения
    @SerializedName("bhaqcskqgfrwozucnyd")
    public String rangeNote;          // Примечание к диапазону
    @SerializedName("cnoinwsmugmteed")
    public int rangeStep;             // Шаг диапазона
    @SerializedName("nueixitfLoejvqeqlnGvaqp")
    public int rangeCount;            // Количество
    /**
     * Nested entries are parsed as Range, so Range's keys apply to them.
     */
    @SerializedName("lnehvqexlpCpoynkfiiwg")
    public List<Range> rangeEntries;  // Список интервалов
}
