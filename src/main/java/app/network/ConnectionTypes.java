/*
 * Turns an RtcConnectionType integer code into a short uppercase label, falling back to text built
 * from "Unknown:" and the raw code.
 */
package app.network;

import com.netease.lava.nertc.impl.RtcConnectionType;

import app.common.text.helper.StringHelper;

public final class ConnectionTypes {

    /**
     * Convert connection type to string.
     */
    public static String describeConnection(int type) {
        String str;
        // The fallback text is built before any comparison, so every call builds it, even when the
        // code matches a known type.
        String unknown = StringHelper.concat("Unknown:", type);
        if (type == RtcConnectionType.CONNECTION_ETHERNET) {
            str = "ETHERNET";
        } else if (type == RtcConnectionType.CONNECTION_WIFI) {
            str = "WIFI";
        } else if (type == RtcConnectionType.CONNECTION_4G) {
            str = "4G";
        } else if (type == RtcConnectionType.CONNECTION_3G) {
            str = "3G";
        } else if (type == RtcConnectionType.CONNECTION_2G) {
            str = "2G";
        } else if (type == RtcConnectionType.CONNECTION_BLUETOOTH) {
            str = "BLUETOOTH";
        } else if (type == RtcConnectionType.CONNECTION_NONE) {
            str = "NONE";
        } else if (type == RtcConnectionType.CONNECTION_UNKNOWN_CELLULAR) {
            str = "UNKNOWN_CELLULAR";
        } else {
            // VPN is tested last, inside the else branch; a code that matches none of the nine
            // constants returns the fallback here and never reaches the final return.
            if (type != RtcConnectionType.CONNECTION_VPN) {
                return unknown;
            }
            str = "VPN";
        }
        return str;
    }
}
