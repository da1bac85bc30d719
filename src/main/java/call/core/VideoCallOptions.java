/*
 * An option set passed to VideoCall.setup; a non-null uiProvider there replaces the default call
 * screen names in CallPageConfig.
 */
package call.core;

import com.selbetor.blinkchat.achat.ui.model.ProfileManager;

/**
 * What VideoCall.setup is given besides the context and the app key.
 */
public class VideoCallOptions {
    public final String rtcAppKey;
    public final String logDir;
    /**
     * Null leaves CallPageConfig on its built-in activity names.
     */
    public final CallUiProvider uiProvider;
    public final ProfileManager profileManager;

    public VideoCallOptions(String rtcAppKey, String logDir, CallUiProvider uiProvider,
                            ProfileManager profileManager) {
        this.rtcAppKey = rtcAppKey;
        this.logDir = logDir;
        this.uiProvider = uiProvider;
        this.profileManager = profileManager;
    }
}
