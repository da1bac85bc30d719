/*
 * Describes a call for Gson: its type, the users called, and whether it comes from a group, with
 * that group's id. The constructor leaves myCallCustomInfo null, which Gson omits by default.
 */
package call.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CallInfo {
    @SerializedName("callType")
    public int callType;
    @SerializedName("isFromGroup")
    public boolean isFromGroup;
    @SerializedName("groupID")
    public String groupID;
    @SerializedName("callUserList")
    public ArrayList<String> callUserList;
    @SerializedName("myCallCustomInfo")
    public CallCustomInfo myCallCustomInfo;

    public CallInfo(int callType, ArrayList<String> callUserList, boolean isFromGroup, String groupID) {
        this.callType = callType;
        this.callUserList = callUserList;
        this.isFromGroup = isFromGroup;
        this.groupID = groupID;
        this.myCallCustomInfo = null;
    }
}
