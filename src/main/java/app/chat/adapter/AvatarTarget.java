/*
 * Downloads an image to a file and then shows that file in a chat row. Glide first fetches the
 * file at full size into this target; when it arrives, a second Glide load decodes it into the
 * row's icon view, cropped and rounded, and the row's loading bar is hidden.
 */
package app.chat.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import app.common.DisplayHelper;
import app.ui.binding2.LoadingBarBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class AvatarTarget extends CustomTarget<File> {

    public final MessageAdapter activity;
    public final ViewGroup.LayoutParams params;
    public final LoadingBarBinding holder;

    public AvatarTarget(MessageAdapter activity, ViewGroup.LayoutParams params, LoadingBarBinding holder) {
        // Integer.MIN_VALUE is Glide's original-size marker, so the download is not scaled before
        // the file is handed back.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.activity = activity;
        this.params = params;
        this.holder = holder;
    }


    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    /**
     * The second load is sized to the stored layout params and rounds corners by 12dp converted to
     * pixels; the progress bar is hidden right after the load starts, not when it finishes.
     */
    @Override
    public void onResourceReady(File file, Transition<? super File> transition) {
        Glide.with(activity.context).asDrawable().load(file).apply(new RequestOptions()
                .transform(new CenterCrop(),
                        new RoundedCorners(DisplayHelper.Holder.instance.dp2px(12.0F))))
                .override(params.width, params.height)
                .into(holder.ivIcon);
        holder.progressBar.setVisibility(View.GONE);
    }
}
