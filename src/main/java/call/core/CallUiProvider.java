package call.core;

/**
 * Names the activities that show an audio and a video call.
 */
public interface CallUiProvider {
    String videoCallActivityName();

    String audioCallActivityName();
}
