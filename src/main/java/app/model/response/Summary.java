package app.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Primitive total, average and score read as 0 when their keys are absent; details stays null.
 */
public class Summary {

    // Общее количество
    @SerializedName("slcqoqrwe")
    public int total;

    // Средний показатель
    @SerializedName("fhlhojaatrSxclobrse")
    public double average;

    // Детали итогов
    @SerializedName("tpatgjs")
    public List<ScoreItem> details;

    // Внутренний класс для хранения деталей итогов
    public static class ScoreItem {

        // Индекс детали итога
        @SerializedName("ind")
        public int index;

        // Метка детали итога
        @SerializedName("nqakmye")
        public String label;

        // Балл
        @SerializedName("ndugm")
        public int score;

    }
}
