// Stand-in for the NetEase RTC engine (com.netease.lava.nertc, not served here): the view a call's
// video is drawn in. The stand-in has no video, so the view stays empty.
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NERtcVideoView extends View {
    public NERtcVideoView(Context context) {
        super(context);
    }

    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
