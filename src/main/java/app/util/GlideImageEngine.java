/*
 * Supplies the picture selector's ImageEngine with Glide loaders for thumbnails, folder covers,
 * GIFs and full images. Every loader skips Glide's disk cache and swallows any exception, so
 * failures inside these methods are not reported to the caller. The two full-image loadImage
 * variants measure the decoded bitmap and show it in a plain ImageView. An image that
 * MediaUtils.isLongImg marks as long goes to a SubsamplingScaleImageView with zoom and pan turned
 * on instead. The variant with a callback also reports when loading starts and ends, and
 * SingletonHolder keeps one shared instance.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.selbetor.blink.android.R;

public class GlideImageEngine implements ImageEngine {
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        try {
            Glide.with(context)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(url)
                .into(imageView);
        } catch (Exception ignored) {
        }
    }
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        try {
            // Worked size: override asks for 180 by 180 and sizeMultiplier 0.5 scales that target,
            // so the bitmap is decoded for 90 by 90 before centerCrop.
            RequestBuilder<Bitmap> builder = Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5F)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder));

            builder.into(
                new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        try {
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // The corner radius is in pixels, so the rounding is 8 pixels whatever
                            // the screen density.
                            drawable.setCornerRadius(8.0F);
                            imageView.setImageDrawable(drawable);
                        } catch (Exception ignored) {
                        }
                    }
                });
        } catch (Exception ignored) {
        }
    }
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        try {
            // Grid thumbnails are cropped to 200 by 200 and show the placeholder drawable while
            // loading.
            Glide.with(context)
                .asDrawable()
                .load(url)
                .override(200, 200)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
        } catch (Exception ignored) {
        }
    }
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        try {
            // Loads at the view's measured size, with no placeholder or crop.
            Glide.with(context)
                .asDrawable()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
        } catch (Exception ignored) {
        }
    }
    @Override
    public void loadImage(
        Context context,
        String url,
        ImageView imageView,
        SubsamplingScaleImageView subsampling,
        OnImageCompleteCallback callback) {
        try {
            // The request is tied to imageView through ImageViewTarget even when the result ends
            // up in subsampling, so a later Glide load into imageView replaces this one.
            RequestBuilder<Bitmap> builder =
                Glide.with(context).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).load(url);

            builder.into(
                new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // super runs first so ImageViewTarget can apply the error drawable before
                        // the callback hides the loading indicator.
                        super.onLoadFailed(errorDrawable);
                        try {
                            if (callback != null) {
                                callback.onHideLoading();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        try {
                            if (callback != null) {
                                callback.onShowLoading();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    @Override
                    protected void setResource(Bitmap image) {
                        try {
                            if (callback != null) {
                                callback.onHideLoading();
                            }
                            // ImageViewTarget also calls setResource with null when a load starts,
                            // fails or is cleared, so this null check keeps those calls from
                            // reaching the size test.
                            if (image != null) {
                                // Only one of the two views stays visible. A long image goes to
                                // the subsampling view with quick scale, zoom and pan enabled and
                                // a 100 ms double-tap zoom; any other image goes straight to
                                // imageView.
                                final boolean isLong =
                                    MediaUtils.isLongImg(image.getWidth(), image.getHeight());
                                subsampling.setVisibility(isLong ? View.VISIBLE : View.GONE);
                                imageView.setVisibility(!isLong ? View.VISIBLE : View.GONE);
                                if (isLong) {
                                    subsampling.setQuickScaleEnabled(true);
                                    subsampling.setZoomEnabled(true);
                                    subsampling.setPanEnabled(true);
                                    subsampling.setDoubleTapZoomDuration(100);
                                    subsampling.setMinimumScaleType(2);
                                    subsampling.setDoubleTapZoomDpi(2);
                                    // The long image is passed as an in-memory bitmap, with an
                                    // initial ImageViewState built from zero values.
                                    subsampling.setImage(
                                        ImageSource.bitmap(image),
                                        new ImageViewState(0, new PointF(0, 0), 0));
                                } else {
                                    imageView.setImageBitmap(image);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
        } catch (Exception ignored) {
        }
    }
    public void loadImage(
        Context context, String url, ImageView imageView, SubsamplingScaleImageView subsampling) {
        try {
            RequestBuilder<Bitmap> builder =
                Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.into(
                new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource != null) {
                            try {
                                final boolean isLong =
                                    MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                                subsampling.setVisibility(isLong ? View.VISIBLE : View.GONE);
                                imageView.setVisibility(!isLong ? View.VISIBLE : View.GONE);
                                if (isLong) {
                                    subsampling.setQuickScaleEnabled(true);
                                    subsampling.setZoomEnabled(true);
                                    subsampling.setPanEnabled(true);
                                    subsampling.setDoubleTapZoomDuration(100);
                                    subsampling.setMinimumScaleType(2);
                                    subsampling.setDoubleTapZoomDpi(2);
                                    subsampling.setImage(
                                        ImageSource.bitmap(resource),
                                        new ImageViewState(0, new PointF(0, 0), 0));
                                } else {
                                    imageView.setImageBitmap(resource);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
        } catch (Exception ignored) {
        }
    }
    /**
     * Holds one shared instance, created when the holder class is first initialised.
     */
    public static class SingletonHolder {
        public static GlideImageEngine instance = new GlideImageEngine();
    }
}
