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

import app.Drawables;
import h.c.a.i_2;
import h.c.a.n.v.k_2;

/**
 * Image loading for the picture library. Every method swallows exceptions, so a failed load leaves
 * the ImageView as it was and nothing reaches the caller.
 */
public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        try {
            ((i_2) h.c.a.b.f(context)
                .m()
                .f(k_2.b))
                .I(url)
                .H(imageView);
        } catch (Exception ignored) {
        }
    }
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        try {
            i_2 builder = ((i_2) ((i_2) ((i_2) ((i_2) h.c.a.b.f(context)
                .j()
                .I(url)
                .k(180, 180))
                .c())
                .r(0.5F))
                .f(k_2.b))
                .a(new h.c.a.r.f_2().l(Drawables.picture_image_placeholder));

            builder.G(
                new h.c.a.r.j.b(imageView) {
                    @Override
                    public void i(Bitmap resource) {
                        try {
                            f.j.g.l.b drawable = ((e.a.b.a.a) null).s(context.getResources(), resource);
                            drawable.b(8.0F);
                            imageView.setImageDrawable(drawable);
                        } catch (Exception ignored) {
                        }
                    }
                },
                null,
                builder,
                h.c.a.t.e_2.a);
        } catch (Exception ignored) {
        }
    }
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        try {
            ((i_2) ((i_2) ((i_2) h.c.a.b.f(context)
                .k()
                .I(url)
                .k(200, 200))
                .c())
                .f(k_2.b))
                .a(new h.c.a.r.f_2().l(Drawables.picture_image_placeholder))
                .H(imageView);
        } catch (Exception ignored) {
        }
    }
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        try {
            ((i_2) h.c.a.b.f(context)
                .k()
                .I(url)
                .f(k_2.b))
                .H(imageView);
        } catch (Exception ignored) {
        }
    }
    /**
     * Shows the bitmap in either the plain ImageView or the subsampling view, depending on its
     * proportions. Loading state is reported through callback, which may be null.
     */
    @Override
    public void loadImage(
        Context context,
        String url,
        ImageView imageView,
        SubsamplingScaleImageView subsampling,
        OnImageCompleteCallback callback) {
        try {
            i_2 builder =
                ((i_2) h.c.a.b.f(context).j().f(k_2.b)).I(url);

            builder.G(
                new h.c.a.r.j.e_2(imageView) {
                    @Override
                    public void d(Drawable errorDrawable) {
                        j(null);
                        ((ImageView) a_4).setImageDrawable(errorDrawable);
                        try {
                            if (callback != null) {
                                callback.onHideLoading();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    @Override
                    public void e(Drawable placeholder) {
                        j(null);
                        ((ImageView) a_4).setImageDrawable(placeholder);
                        try {
                            if (callback != null) {
                                callback.onShowLoading();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    @Override
                    public void i(Object resource) {
                        Bitmap image = (Bitmap) resource;
                        try {
                            // Loading is reported hidden before the bitmap is checked. A null
                            // bitmap therefore still ends the loading state without changing
                            // either view.
                            if (callback != null) {
                                callback.onHideLoading();
                            }
                            if (image != null) {
                                // Exactly one of the two views is left visible: the subsampling
                                // view for long images, the ImageView otherwise.
                                final boolean isLong =
                                    MediaUtils.isLongImg(image.getWidth(), image.getHeight());
                                subsampling.setVisibility(isLong ? View.VISIBLE : View.GONE);
                                imageView.setVisibility(!isLong ? View.VISIBLE : View.GONE);
                                if (isLong) {
                                    subsampling.setQuickScaleEnabled(true);
                                    subsampling.setZoomEnabled(true);
                                    subsampling.setPanEnabled(true);
                                    // The double-tap zoom animation runs over 100 ms.
                                    subsampling.setDoubleTapZoomDuration(100);
                                    subsampling.setMinimumScaleType(2);
                                    subsampling.setDoubleTapZoomDpi(2);
                                    // A fresh ImageViewState is passed so each long image opens
                                    // from the same fixed state rather than keeping an earlier
                                    // zoom.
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
                },
                null,
                builder,
                h.c.a.t.e_2.a);
        } catch (Exception ignored) {
        }
    }
    /**
     * Uses the same view switching as the callback variant, but reports no loading state. A null
     * bitmap leaves both views untouched.
     */
    @Override
    public void loadImage(
        Context context, String url, ImageView imageView, SubsamplingScaleImageView subsampling) {
        try {
            i_2 builder =
                (i_2) h.c.a.b.f(context).j().I(url).f(k_2.b);
            builder.G(
                new h.c.a.r.j.e_2(imageView) {
                    @Override
                    public void i(Object object) {
                        Bitmap resource = (Bitmap) object;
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
                },
                null,
                builder,
                h.c.a.t.e_2.a);
        } catch (Exception ignored) {
        }
    }
    /**
     * The instance is created when SingletonHolder is first touched. Class initialization makes
     * that happen once, even across threads.
     */
    public static class SingletonHolder {
        public static GlideImageEngine instance = new GlideImageEngine();
    }
}
