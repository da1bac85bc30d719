/*
 * The two kinds of call: audio only, or video.
 */
package call.model;

public enum CallType {
    AUDIO, VIDEO
}
