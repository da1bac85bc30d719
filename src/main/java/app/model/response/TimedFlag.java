/*
 * Pairs a state flag with a long timestamp; missing keys give false and 0.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class TimedFlag {
    @SerializedName("icszMqeimabyeor")
    public boolean flag;     // Флаг состояния

    @SerializedName("ojuateTfismle")
    public long timestamp;   // Временная метка
}
