/*
 * A Glide bitmap transformation that center-crops the image to the requested size and paints it
 * into a bitmap of the same size, ARGB_8888, through a clamped BitmapShader, limited to a rounded
 * rectangle. The corner radius is the constructor argument times the system display density.
 */
package app.imageload;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Draws the bitmap with rounded corners, with the radius it was constructed with.
 */
public class RoundedTransform extends BitmapTransformation {

    // Corner radius in pixels
    public final float radius;

    public RoundedTransform(int padding) {
        // The argument is scaled by the system density; for example, 8 on a screen with density
        // 3.0 gives a radius of 24f.
        this.radius = Resources.getSystem().getDisplayMetrics().density * padding;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes source the output size, so the rounded rectangle below covers it
        // exactly.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);

        // A bitmap from the pool is reused when one fits; otherwise a new one is created with the
        // same size and config.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // With CLAMP on both axes, each source pixel is drawn at its own position, and only the
        // rounded area receives paint.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The same radius is used on both axes, so each corner is a circular arc.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
