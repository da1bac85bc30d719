/*
 * Looks up the device's proximity sensor and, through sensorListener, switches the shared
 * AudioPlayer's stream type and screen wake lock. A reading of exactly zero counts as near: the
 * stream type becomes 0 and, if audio is playing, a proximity screen-off wake lock is acquired.
 * Any other reading sets stream type 3 and drops the wake lock, and nothing happens while listener
 * is null.
 */
package app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

import app.util.audio.AudioPlayer;

public class ProximitySensorController {
    public ProximityListener listener;
    public Sensor proximitySensor;
    public final SensorManager sensorManager;
    public ProximitySensorController(Context context, ProximityListener listener) {
        this.listener = listener;
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorManager = sensorManager;
        if (sensorManager != null) {
            // proximitySensor stays null when there is no SensorManager or no proximity sensor.
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }
    }
    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            if (listener != null) {
                // Float.compare treats only +0.0 as equal to 0, so a reading of 5.0 or even -0.0
                // counts as far.
                boolean isNear = Float.compare(0, values[0]) == 0;
                AudioPlayer player = AudioPlayer.getInstance();
                if (isNear) {
                    // keep the screen off while the phone is held to the ear
                    if (player.isPlaying()) {
                        if (player.wakeLock == null) {
                            player.wakeLock = player.powerManager.newWakeLock(
                                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, player.wakeLockTag);
                        }
                        player.wakeLock.acquire();
                    }
                    player.setStreamType(0);
                } else {
                    PowerManager.WakeLock wakeLock = player.wakeLock;
                    if (wakeLock != null) {
                        // With reference counting off, one release frees the lock even if several
                        // near readings acquired it; clearing the field makes the next near
                        // reading create a new lock.
                        wakeLock.setReferenceCounted(false);
                        player.wakeLock.release();
                        player.wakeLock = null;
                    }
                    player.setStreamType(3);
                }
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // Not implemented
        }
    };

    public interface ProximityListener {}
}
