/*
 * Handles completion of a request for a message's file: when it succeeds and the screen is still
 * alive, the attachment's thumbnail is loaded into the row's image view, and the message's
 * progress is refreshed through the adapter's updateVideoProgress. Failures and exceptions are
 * ignored.
 */
package app.chat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.call.util.CallUtils;
import app.common.DisplayHelper;

/**
 * 将图片放入显示框
 */
public class ImageResendCallback implements RequestCallback<Void> {

    public final MessageAdapter activity;
    public final ImageView imageView;
    public final FileAttachment attachment;
    public final BaseViewHolder holder;
    public final IMMessage message;
    public final int position;

    public ImageResendCallback(MessageAdapter activity, ImageView imageView, FileAttachment attachment, BaseViewHolder holder, IMMessage message, int position) {
        this.activity = activity;
        this.imageView = imageView;
        this.attachment = attachment;
        this.holder = holder;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onSuccess(Void param) {
        // A null, finishing or destroyed activity skips both the image load and the progress
        // update, so neither touches a screen that is going away.
        if (activity.context == null || activity.context.isFinishing() || activity.context.isDestroyed()) {

        } else {
            String thumbPath = attachment.getThumbPath();
            // The thumbnail path comes from the attachment, with a 12dp corner radius and -1 for
            // both placeholder and error image.
            CallUtils.loadImageWithTransform(activity.context,imageView,
                    thumbPath, DisplayHelper.Holder.instance.dp2px(12.0F), -1,-1);
            activity.updateVideoProgress(holder, message,position);
        }
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
