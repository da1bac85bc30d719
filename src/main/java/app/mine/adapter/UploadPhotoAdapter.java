/*
 * Grid adapter for the upload photo screen. Every item uses the same layout and a PhotoViewHolder.
 * Cell 0 is the album-opening button, and later cells load their IndexedLabel url through Glide
 * with rounded cached options.
 */
package app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.IndexedLabel;
import app.ui.widget.list.ItemAdapter;
import app.ui.widget.list.ItemViewHolder;

public class UploadPhotoAdapter extends ItemAdapter<IndexedLabel> {
    public final Activity activity;

    public UploadPhotoAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ItemViewHolder<IndexedLabel> createViewHolder(View view, int layoutResId) {
        return new PhotoViewHolder(view);
    }

    @Override
    public int getLayoutId(int layoutResId) {
        // The argument is ignored, so every cell inflates the same item layout.
        return R.layout.item_rv_upload_photo_act;
    }

    /**
     * This is an inner class so bind can reach the adapter's activity.
     */
    public class PhotoViewHolder extends ItemViewHolder {
        public final ImageView photoView;

        public PhotoViewHolder(View view) {
            super(view);
            photoView = (ImageView) view.findViewById(com.luck.picture.lib.R.id.iv_photo);
        }

        @Override
        public void bind(Object data, int pos) {
            IndexedLabel label = (IndexedLabel) data;
            // the first cell opens the album
            if (pos == 0) {
                // Clearing any pending Glide load first stops an earlier photo request on a
                // recycled holder from replacing the album icon.
                Glide.with(activity.getApplicationContext()).clear(photoView);
                photoView.setImageResource(R.drawable.open_album_upload_photo);
            } else {
                // When the activity is unavailable, no load starts and the cell keeps its previous
                // image.
                if (!ImageLoader.isActivityUnavailable(activity)) {
                    Glide.with(activity).asDrawable().load(label.url)
                            .apply(ImageLoader.cachedRoundedOptions(R.drawable.blink_anchor_net_err, R.drawable.blink_anchor_place_holder,
                            13)).into(photoView);
                }
            }
        }

    }
}
