package call.core;

import android.app.NotificationManager;
import android.content.Context;

import com.selbetor.blinkchat.achat.nertcvideocall.service.CallInstance;

import call.ui.route.CallPageConfig;

/**
 * Set up once the IM login has succeeded: keeps the options and registers the call screens and
 * the notification manager that incoming calls use.
 */
public class VideoCall {

    private static final VideoCall INSTANCE = new VideoCall();

    public Context context;
    public String appKey;
    public VideoCallOptions options;

    public static VideoCall getInstance() {
        return INSTANCE;
    }

    public void setup(Context context, String appKey, VideoCallOptions options) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.options = options;
        if (options != null && options.uiProvider != null) {
            CallPageConfig.Holder.INSTANCE.uiProvider = options.uiProvider;
        }
        CallInstance.Holder.INSTANCE.notificationManager =
                (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
