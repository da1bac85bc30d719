/*
 * Resolves the activity class names for audio and video calls. The Holder instance asks the
 * provider that VideoCall.setup registered, and falls back to the two constants when none was set.
 */
package call.ui.route;

import call.core.CallUiProvider;

/**
 * The class names of the call screens, as VideoCall.setup registered them.
 */
public class CallPageConfig {

    public static final String AUDIO_ACTIVITY = "com.selbetor.blinkchat.achat.ui.ui.NERTCAudioCallActivity";
    public static final String VIDEO_ACTIVITY = "com.selbetor.blinkchat.achat.ui.ui.NERTCVideoCallActivity";

    public static class Holder {
        public static final CallPageConfig INSTANCE = new CallPageConfig();
    }

    /**
     * Null until setup is given a provider.
     */
    public CallUiProvider uiProvider;

    public String audioCallActivityName() {
        return uiProvider != null ? uiProvider.audioCallActivityName() : AUDIO_ACTIVITY;
    }

    public String videoCallActivityName() {
        return uiProvider != null ? uiProvider.videoCallActivityName() : VIDEO_ACTIVITY;
    }
}
