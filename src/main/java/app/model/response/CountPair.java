/*
 * Pairs an active flag with a count; missing keys give false and 0.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

public class CountPair {
    @SerializedName("icszMqeimabyeor")
    public boolean active;

    @SerializedName("qluroktja")
    public int count;
}
