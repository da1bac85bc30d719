/*
 * Re-exports the audio off and audio on drawable ids as constants.
 */
package app.blink.chat;

import com.selbetor.blink.android.R;

public final class Icons {
    public static final int icon_audio_off = R.drawable.icon_audio_off;
    public static final int icon_audio_on = R.drawable.icon_audio_on;
}
