/*
 * Marker type for the callbacks that UserInfoManager keeps per tag.
 */
package chat.api;

public interface UserInfoCallback {
}
