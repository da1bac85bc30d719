/*
 * Maps each ring choice to the system sound type whose default AVRingPlayer plays.
 */
package com.selbetor.blinkchat.achat.ui.ui;

import android.media.RingtoneManager;

/**
 * Which system sound AVRingPlayer plays.
 */
public enum RingerTypeEnum {
    RING(RingtoneManager.TYPE_RINGTONE);

    public final int ringtoneType;

    RingerTypeEnum(int ringtoneType) {
        this.ringtoneType = ringtoneType;
    }
}
