package com.selbetor.blinkchat.achat.nertcvideocall.service;

import android.app.NotificationManager;

/**
 * State shared by the call screens and the incoming-call path.
 */
public class CallInstance {

    public static final int CALL_NOTIFICATION_ID = 1025;

    public static class Holder {
        public static final CallInstance INSTANCE = new CallInstance();
    }

    /**
     * Set by VideoCall.setup.
     */
    public NotificationManager notificationManager;

    /**
     * True while a call screen is open.
     */
    public boolean callActivated;

    /**
     * Whether the overlay permission was granted when MainActivity was created.
     */
    public boolean floatPermissionGranted;

    /**
     * Removes the incoming-call notification.
     */
    public void stop() {
        if (notificationManager != null) {
            notificationManager.cancel(CALL_NOTIFICATION_ID);
        }
    }
}
