/*
 * A request body carrying a channel id, which Gson writes under the JSON key "cid".
 */
package call.model;

import com.google.gson.annotations.SerializedName;

public class CallIdRequest {
    @SerializedName("cid")
    public int channelId;

    public CallIdRequest(int channelId) {
        this.channelId = channelId;
    }
}
