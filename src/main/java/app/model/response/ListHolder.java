/*
 * Holds a JSON list of timed entries, each parsed into the nested TimedEntry class.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListHolder {

    @SerializedName("dkaitna")
    public List<TimedEntry> entries;  // Список записей

    /**
     * Declared static, so instances need no enclosing ListHolder.
     */
    public static class TimedEntry {

        @SerializedName("ind")
        public int index;  // Индекс записи

        @SerializedName("chounmtkeengt")
        public String label;  // Метка записи

        /**
         * Both times are long, so values beyond the int range still parse.
         */
        @SerializedName("ufpgddartiebTbimmte")
        public long startTime;  // Время начала

        @SerializedName("csrxeiaetxekTpihmye")
        public long endTime;  // Время окончания

        @SerializedName("rfecasd")
        public int level;  // Уровень записи

    }
}
