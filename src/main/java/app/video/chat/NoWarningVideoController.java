/*
 * Video controller that supplies no layout and reports that the player should show no network
 * warning.
 */
package app.video.chat;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

public class NoWarningVideoController extends BaseVideoController {


    public NoWarningVideoController(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }


    @Override
    public boolean showNetWarning() {
        return false;
    }
}
