/*
 * On a successful request for a file message, puts the attachment's thumbnail into the row's image
 * view and refreshes that row's file progress through the adapter. The activity check comes first,
 * so no work reaches a finishing or destroyed screen. Failure and exception callbacks do nothing.
 */
package app.chat.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.call.util.CallUtils;
import app.common.DisplayHelper;

public class ImageSendCallback implements RequestCallback<Void> {

    public final MessageAdapter activity;
    public final ImageView imageView;
    public final FileAttachment attachment;
    public final BaseViewHolder holder;
    public final IMMessage message;
    public final int position;

    public ImageSendCallback(MessageAdapter activity, ImageView imageView, FileAttachment attachment, BaseViewHolder holder, IMMessage message, int position) {
        this.activity = activity;
        this.imageView = imageView;
        this.attachment = attachment;
        this.holder = holder;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onSuccess(Void param) {
        if (activity.context == null || activity.context.isFinishing() || activity.context.isDestroyed()) {
        } else {
            // 网易云信
            // 将图片放入显示框
            CallUtils.loadImageWithTransform(activity.context,imageView,attachment.getThumbPath(),
                    DisplayHelper.Holder.instance.dp2px(12.0F),-1,-1);
            // Runs after the thumbnail load starts and is given the holder, message and adapter
            // position stored at construction.
            activity.updateFileProgress(holder, message,position);
        }
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}
