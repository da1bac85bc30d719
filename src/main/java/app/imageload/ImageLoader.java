/*
 * Static helpers that load a url into an ImageView through Glide, each display method pairing a
 * Glide host (Activity, FragmentActivity, Fragment or Context) with one of the RequestOptions
 * builders below. The Activity and Fragment variants first call isActivityUnavailable or
 * isFragmentUnavailable and return without loading when the host is gone, while displayPlain and
 * the deprecated Context variants hand the host straight to Glide. The option builders take the
 * error id before the loading id, while most display methods take the loading id first, so the two
 * ids swap places at the call. cachedCrossFadeOptions and cachedRoundedOptions share the static
 * optionsCache map, and cachedCircleOptions keeps one static instance.
 */
package app.imageload;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.helper.ActivityHelper;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoader {

    /**
     * Glide rejects a load started for a destroyed activity, so the display methods test this
     * first and skip the load instead.
     */
    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * A fragment that is not attached to a host has no context, so a detached fragment counts as
     * unavailable and its load is skipped.
     */
    public static boolean isFragmentUnavailable(Fragment fragment) {
        return fragment == null || fragment.getContext() == null;
    }

    /**
     * No options are applied, so Glide's default disk caching is used here, unlike the builders
     * below, which all set DiskCacheStrategy.NONE.
     */
    public static void displayPlain(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).asDrawable().load(url).into(imageView);
    }

    @Deprecated
    public static void displayPlainContext(Context context, String url, ImageView imageView) {
        Glide.with(context).asDrawable().load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
    }

    public static void displayPlainInFragment(Fragment fragment, String url, ImageView imageView) {
        if (isFragmentUnavailable(fragment)) {
            return;
        }
        Glide.with(fragment).asDrawable().load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imageView);
    }

    public static void displayPlaceholder(Activity activity, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        // The ids swap places here because placeholderOptions expects the error id first and the
        // loading id second.
        Glide.with(activity).asDrawable().load(url).apply(placeholderOptions(errorImgId, loadingImgId)).into(imageView);
    }

    @Deprecated
    public static void displayPlaceholderContext(Context context, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        Glide.with(context).asDrawable().load(url).apply(placeholderOptions(errorImgId, loadingImgId)).into(imageView);
    }

    public static void displayInFragment(Fragment fragment, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        if (isFragmentUnavailable(fragment)) {
            return;
        }
        Glide.with(fragment).asDrawable().load(url).apply(placeholderOptions(errorImgId, loadingImgId)).into(imageView);
    }

    /**
     * A FragmentActivity is an Activity, so the same availability check applies before Glide ties
     * the request to it.
     */
    public static void displayInSupportActivity(FragmentActivity activity, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        Glide.with(activity).asDrawable().load(url).apply(placeholderOptions(errorImgId, loadingImgId)).into(imageView);
    }

    public static void displayRounded(Activity activity, String url, ImageView imageView, int loadingImgId, int errorImgId, int radius) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        // cachedRoundedOptions returns one shared RequestOptions for each distinct error id,
        // loading id and radius.
        Glide.with(activity).asDrawable().load(url).apply(cachedRoundedOptions(errorImgId, loadingImgId, radius)).into(imageView);
    }

    @Deprecated
    public static void displayRoundedContext(Context context, String url, ImageView imageView, int loadingImgId, int errorImgId, int radius) {
        Glide.with(context).asDrawable().load(url).apply(cachedRoundedOptions(errorImgId, loadingImgId, radius)).into(imageView);
    }

    public static void displayRoundedInFragment(Fragment fragment, String url, ImageView imageView, int loadingImgId, int errorImgId, int radius) {
        if (isFragmentUnavailable(fragment)) {
            return;
        }
        Glide.with(fragment).asDrawable().load(url).apply(cachedRoundedOptions(errorImgId, loadingImgId, radius)).into(imageView);
    }

    /**
     * Unlike the other display methods, radius comes before the two ids in this signature.
     */
    public static void displayBlurred(Activity activity, String url, ImageView imageView, int radius, int loadingImgId, int errorImgId) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        // The radius only rounds the corners; the blur strength stays fixed inside blurOptions.
        Glide.with(activity).asDrawable().load(url).apply(blurOptions(errorImgId, loadingImgId, radius)).into(imageView);
    }

    @Deprecated
    public static void displayBlurredContext(Context context, String url, ImageView imageView, int radius, int loadingImgId, int errorImgId) {
        Glide.with(context).asDrawable().load(url).apply(blurOptions(errorImgId, loadingImgId, radius)).into(imageView);
    }

    public static void displayCrossFade(Activity activity, String url, ImageView imageView, int errorImgId, int loadingImgId) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        Glide.with(activity).asDrawable().load(url).apply(crossFadeOptions(errorImgId, loadingImgId)).into(imageView);
    }

    public static void displayCachedCrossFade(Activity activity, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        Glide.with(activity).asDrawable().load(url).apply(cachedCrossFadeOptions(errorImgId, loadingImgId)).into(imageView);
    }

    @Deprecated
    public static void displayCrossFadeContext(Context context, String url, ImageView imageView, int errorImgId, int loadingImgId) {
        Glide.with(context).asDrawable().load(url).apply(crossFadeOptions(errorImgId, loadingImgId)).into(imageView);
    }

    public static void displayCrossFadeSwapped(Activity activity, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        // This method takes the loading id first and passes the error id first, so each id reaches
        // the same slot as in displayCrossFade.
        Glide.with(activity).asDrawable().load(url).apply(crossFadeOptions(errorImgId, loadingImgId)).into(imageView);
    }

    @Deprecated
    public static void displayRoundedContextSwapped(Context context, String url, ImageView imageView, int loadingImgId, int errorImgId, int radius) {
        // Builds the same options as displayRoundedContext for the same arguments.
        Glide.with(context).asDrawable().load(url).apply(cachedRoundedOptions(errorImgId, loadingImgId, radius)).into(imageView);
    }

    public static void displayCachedCrossFadeInFragment(Fragment fragment, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        if (isFragmentUnavailable(fragment)) {
            return;
        }
        Glide.with(fragment).asDrawable().load(url).apply(cachedCrossFadeOptions(errorImgId, loadingImgId)).into(imageView);
    }

    public static void preload(FragmentActivity activity, String url) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        // Starts the load with no target view and with Glide's default options.
        Glide.with(activity).load(url).preload();
    }

    public static RequestOptions blurCenterCropOptions(int errorImgId, int loadingImgId) {
        // Transforms run in the order given: the image is blurred with radius 10 and sampling 4,
        // then cropped to a circle.
        return ActivityHelper.placeholderOptions(loadingImgId)
                .error(errorImgId)
                .transform(new BlurTransformation(10, 4), new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public static RequestOptions crossFadeOptions(int errorImgId, int loadingImgId) {
        // Builds a fresh object on every call; cachedCrossFadeOptions builds the same chain but
        // keeps one per pair of ids.
        return ActivityHelper.requestOptions(errorImgId)
                .placeholder(loadingImgId)
                .apply(RequestOptions.centerCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * The blur itself is fixed at radius 10 and sampling 4. The radius argument only reaches
     * RoundedTransform.
     */
    public static RequestOptions blurOptions(int errorImgId, int loadingImgId, int radius) {
        // The image is blurred first, and RoundedTransform then center-crops and rounds the
        // blurred result.
        return ActivityHelper.placeholderOptions(loadingImgId)
                .error(errorImgId)
                .transform(new BlurTransformation(10, 4), new RoundedTransform(radius))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public static RequestOptions placeholderOptions(int errorImgId, int loadingImgId) {
        // No transform is set, so the fit is left to the ImageView's scale type.
        return ActivityHelper.placeholderOptions(loadingImgId)
                .error(errorImgId)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * circleCachedOptions is built on the first call and then reused.
     */
    public static RequestOptions circleCachedOptions;
    /**
     * Shared by cachedCrossFadeOptions and cachedRoundedOptions; nothing in this class removes
     * entries, so it gains one entry for each new key.
     */
    public static final Map<String, RequestOptions> optionsCache = new HashMap<>();

    /**
     * Options are cached per pair of ids, so each call gets options built from the ids it passes.
     */
    public static RequestOptions cachedCrossFadeOptions(int errorImgId, int loadingImgId) {
        // For errorImgId 5 and loadingImgId 7 the key is "crossFade,errorImgId=5,loadingImgId=7";
        // the prefix keeps it apart from the rounded keys, which start with "errorImgId=".
        String key = "crossFade,errorImgId=" + errorImgId + ",loadingImgId=" + loadingImgId;
        RequestOptions options = optionsCache.get(key);
        // On a miss the options are built once and stored, so later calls with the same ids get
        // the same object.
        if (options == null) {
            options = ActivityHelper.requestOptions(errorImgId).placeholder(loadingImgId).apply(RequestOptions.centerCropTransform()).diskCacheStrategy(DiskCacheStrategy.NONE);
            optionsCache.put(key, options);
        }

        return options;
    }

    public static RequestOptions cachedCircleOptions(int errorImgId, int loadingImgId, int radius) {
        // Once the field is set, the ids and radius of later calls have no effect on the result.
        if (circleCachedOptions == null) {
            circleCachedOptions = ActivityHelper.createOptions(radius, ActivityHelper.requestOptions(errorImgId).placeholder(loadingImgId), true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }

        return circleCachedOptions;
    }

    public static RequestOptions cachedRoundedOptions(int errorImgId, int loadingImgId, int radius) {
        // For errorImgId 5, loadingImgId 7 and radius 8 the key is
        // "errorImgId=5,loadingImgId=7,radios=8".
        String key = new StringBuffer().append("errorImgId=").append(errorImgId)
                .append(",loadingImgId=").append(loadingImgId)
                .append(",radios=").append(radius)
                .toString();

        RequestOptions resultOptions;
        // Both checks are needed: if a null value is stored under the key, the options are built
        // again rather than returning null.
        if (optionsCache.containsKey(key) && optionsCache.get(key) != null) {
            resultOptions = optionsCache.get(key);
        } else {
            // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped frame;
            // here the radius is passed as raw pixels, not scaled by density as in
            // RoundedTransform.
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(radius))
                    .error(errorImgId)
                    .placeholder(loadingImgId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            optionsCache.put(key, options);
            resultOptions = options;
        }

        return resultOptions;
    }

}
