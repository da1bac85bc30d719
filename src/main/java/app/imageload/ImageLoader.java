package app.imageload;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import f.n.a.d;

import h.c.a.b;
import h.c.a.i_2;
import h.c.a.j_2;
import h.c.a.n.v.k_2;
import h.c.a.n.x.c.z;
import h.c.a.r.f_2;
import h.c.a.r.j.g_2;
import h.c.a.t.e_2;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoader {

    /**
     * True when nothing should be loaded because the activity is absent, finishing or destroyed.
     */
    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * A fragment with no context is treated as unavailable, and the load is skipped.
     */
    public static boolean isFragmentUnavailable(Fragment fragment) {
        return fragment == null || fragment.getContext() == null;
    }

    public static void displayPlain(Activity activity, String url, ImageView imageView) {
        b.e(activity).k().I(url).H(imageView);
    }

    @Deprecated
    public static void displayPlainContext(Context context, String url, ImageView imageView) {
        b.f(context).k().I(url).a(new f_2().f(k_2.b)).H(imageView);
    }

    public static void displayPlainInFragment(Fragment fragment, String url, ImageView imageView) {
        if (isFragmentUnavailable(fragment)) {
            return;
        }
        b.g(fragment).k().I(url).a(new f_2().f(k_2.b)).H(imageView);
    }

    public static void displayPlaceholder(Activity activity, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        // placeholderOptions takes the error id first, so the two ids are passed in the reverse of
        // this method's parameter order.
        b.e(activity).k().I(url).a(placeholderOptions(errorImgId, loadingImgId)).H(imageView);
    }

    @Deprecated
    public static void displayPlaceholderContext(Context context, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        b.f(context).k().I(url).a(placeholderOptions(errorImgId, loadingImgId)).H(imageView);
    }

    public static void displayInFragment(Fragment fragment, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        if (isFragmentUnavailable(fragment)) {
            return;
        }
        b.g(fragment).k().I(url).a(placeholderOptions(errorImgId, loadingImgId)).H(imageView);
    }

    public static void displayInFragmentActivity(d activity, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        b.h(activity).k().I(url).a(placeholderOptions(errorImgId, loadingImgId)).H(imageView);
    }

    public static void displayRounded(Activity activity, String url, ImageView imageView, int loadingImgId, int errorImgId, int radius) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        b.e(activity).k().I(url).a(cachedRoundedOptions(errorImgId, loadingImgId, radius)).H(imageView);
    }

    @Deprecated
    public static void displayRoundedContext(Context context, String url, ImageView imageView, int loadingImgId, int errorImgId, int radius) {
        b.f(context).k().I(url).a(cachedRoundedOptions(errorImgId, loadingImgId, radius)).H(imageView);
    }

    public static void displayRoundedInFragment(Fragment fragment, String url, ImageView imageView, int loadingImgId, int errorImgId, int radius) {
        if (isFragmentUnavailable(fragment)) {
            return;
        }
        b.g(fragment).k().I(url).a(cachedRoundedOptions(errorImgId, loadingImgId, radius)).H(imageView);
    }

    /**
     * Unlike the other overloads, radius comes before the two image ids here.
     */
    public static void displayBlurred(Activity activity, String url, ImageView imageView, int radius, int loadingImgId, int errorImgId) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        b.e(activity).k().I(url).a(blurOptions(errorImgId, loadingImgId, radius)).H(imageView);
    }

    @Deprecated
    public static void displayBlurredContext(Context context, String url, ImageView imageView, int radius, int loadingImgId, int errorImgId) {
        b.f(context).k().I(url).a(blurOptions(errorImgId, loadingImgId, radius)).H(imageView);
    }

    /**
     * This method takes the error id first and passes both ids through unchanged.
     * displayCrossFadeSwapped takes the loading id first.
     */
    public static void displayCrossFade(Activity activity, String url, ImageView imageView, int errorImgId, int loadingImgId) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        b.e(activity).k().I(url).a(crossFadeOptions(errorImgId, loadingImgId)).H(imageView);
    }

    public static void displayCachedCrossFade(Activity activity, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        b.e(activity).k().I(url).a(cachedCrossFadeOptions(errorImgId, loadingImgId)).H(imageView);
    }

    @Deprecated
    public static void displayCrossFadeContext(Context context, String url, ImageView imageView, int errorImgId, int loadingImgId) {
        b.f(context).k().I(url).a(crossFadeOptions(errorImgId, loadingImgId)).H(imageView);
    }

    /**
     * Same result as displayCrossFade, but the parameters take the loading id first.
     */
    public static void displayCrossFadeSwapped(Activity activity, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        b.e(activity).k().I(url).a(crossFadeOptions(errorImgId, loadingImgId)).H(imageView);
    }

    @Deprecated
    public static void displayRoundedContextSwapped(Context context, String url, ImageView imageView, int loadingImgId, int errorImgId, int radius) {
        b.f(context).k().I(url).a(cachedRoundedOptions(errorImgId, loadingImgId, radius)).H(imageView);
    }

    public static void displayCachedCrossFadeInFragment(Fragment fragment, String url, ImageView imageView, int loadingImgId, int errorImgId) {
        if (isFragmentUnavailable(fragment)) {
            return;
        }
        b.g(fragment).k().I(url).a(cachedCrossFadeOptions(errorImgId, loadingImgId)).H(imageView);
    }

    public static void preload(d activity, String url) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        new f_2().f(h.c.a.n.v.k_2.b);
        i_2 request = b.h(activity).l().I(url);
        j_2 manager = request.B;
        request.G(new g_2<>(manager, Integer.MIN_VALUE, Integer.MIN_VALUE), null, request, e_2.a);
    }

    public static f_2 blurCenterCropOptions(int errorImgId, int loadingImgId) {
        return ((f_2) ((f_2) h.a.c.a.a.q0(loadingImgId))
                .g(errorImgId))
                .y(new BlurTransformation(10, 4), new h.c.a.n.x.c.k_2())
                .f(h.c.a.n.v.k_2.b);
    }

    /**
     * crossFadeOptions takes the error id first. Callers must check which order their own
     * parameters use.
     */
    public static f_2 crossFadeOptions(int errorImgId, int loadingImgId) {
        return ((f_2) ((f_2) h.a.c.a.a.p0(errorImgId))
                .l(loadingImgId))
                .a(f_2.A())
                .f(h.c.a.n.v.k_2.b);
    }

    /**
     * The blur itself is fixed at radius 10 and sampling 4. The radius argument only reaches
     * RoundedTransform, and building it overwrites the static corner radius shared by every
     * RoundedTransform.
     */
    public static f_2 blurOptions(int errorImgId, int loadingImgId, int radius) {
        f_2 requestOptions = ((f_2) ((f_2) h.a.c.a.a.q0(loadingImgId))
                .g(errorImgId))
                .y(new BlurTransformation(10, 4), new RoundedTransform(radius))
                .f(h.c.a.n.v.k_2.b);
        return requestOptions;
    }

    public static f_2 placeholderOptions(int errorImgId, int loadingImgId) {
        f_2 requestOptions = ((f_2) h.a.c.a.a.q0(loadingImgId))
                .g(errorImgId)
                .f(h.c.a.n.v.k_2.b);
        return requestOptions;
    }

    /**
     * The two options fields below are built on the first call and then reused.
     */
    public static f_2 defaultCachedOptions;
    public static f_2 circleCachedOptions;
    public static final Map<String, f_2> optionsCache = new HashMap<>();

    /**
     * The ids from the first call are kept for good. Later calls get the same options whatever ids
     * they pass.
     */
    public static f_2 cachedCrossFadeOptions(int errorImgId, int loadingImgId) {
        if (defaultCachedOptions == null) {
            defaultCachedOptions = ((f_2) ((f_2) h.a.c.a.a.p0(errorImgId)).l(loadingImgId)).a(f_2.A()).f(h.c.a.n.v.k_2.b);
        }

        return defaultCachedOptions;
    }

    /**
     * The ids and radius from the first call are kept for good. Later arguments are ignored.
     */
    public static f_2 cachedCircleOptions(int errorImgId, int loadingImgId, int radius) {
        if (circleCachedOptions == null) {
            circleCachedOptions = ((f_2) h.a.c.a.a.b(radius, ((f_2) h.a.c.a.a.p0(errorImgId)).l(loadingImgId), true)).f(h.c.a.n.v.k_2.b);
        }

        return circleCachedOptions;
    }

    public static f_2 cachedRoundedOptions(int errorImgId, int loadingImgId, int radius) {
        // The key captures all three inputs. For example, 5, 7 and 12 give
        // "errorImgId=5,loadingImgId=7,radios=12".
        String key = new StringBuffer().append("errorImgId=").append(errorImgId)
                .append(",loadingImgId=").append(loadingImgId)
                .append(",radios=").append(radius)
                .toString();

        f_2 resultOptions;
        if (optionsCache.containsKey(key) && optionsCache.get(key) != null) {
            resultOptions = optionsCache.get(key);
        } else {
            f_2 options = new f_2()
                    .y(new h.c.a.n.x.c.i_2(), new z(radius))
                    .g(errorImgId)
                    .l(loadingImgId)
                    .f(h.c.a.n.v.k_2.b);
            // Entries are never removed, so each distinct id and radius triple adds one entry for
            // the life of the process.
            optionsCache.put(key, options);
            resultOptions = options;
        }

        return resultOptions;
    }

}
