/*
 * Static helpers for the call and chat features, plus general routines that mirror Kotlin standard
 * library, RxJava, Okio and OkHttp internals. Outgoing calls go through startCall, which consults
 * CallStatus and opens the audio or video page. Incoming calls go through startIncomingCall, which
 * picks a page from the CallAttachment and requestId, may post the buildCallNotification
 * notification, and schedules a CallTimeoutTask. sendMessage runs addExtras first, which tags the
 * remote extension and takes push text from getMessagePreviewText. checkPreinstallApps reads a
 * JSON file on a worker thread and passes it to processApps for Branch attribution. proxyServer is
 * the only state held here; the rest lives in Holder singletons.
 */
package app.call.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;
import com.scwang.smart.refresh.layout.util.DesignUtil;
import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.selbetor.blinkchat.achat.nertcvideocall.service.CallInstance;
import com.selbetor.blinkchat.achat.nertcvideocall.service.NotificationBroadcastReceiver;
import com.selbetor.blinkchat.achat.ui.model.UserModel;
import com.selbetor.blinkchat.achat.ui.ui.NERTCAudioCallActivity;
import com.selbetor.blinkchat.achat.ui.ui.NERTCVideoCallActivity;
import com.selbetor.blinkchat.achat.ui.ui.RobotAVActivity;
import com.selbetor.blinkchat.attachment.AskGiftAttachment;
import com.selbetor.blinkchat.attachment.CallAttachment;
import com.selbetor.blinkchat.attachment.CustomGiftMessage;
import com.selbetor.blinkchat.attachment.PictureAttachment;
import com.selbetor.blinkchat.attachment.TipAttachment;
import com.selbetor.blinkchat.session.UserSession;

import app.main.KeyedCallbackBase;
import app.main.RequestManager;
import app.session.PreferenceStore;
import app.user.UserManager;
import app.util.MessageSender;
import app.util.call.CallTimeoutTask;
import app.util.call.RetryIncomingCallTask;
import app.util.call.RobotCallCallback;
import app.util.check.ContentChecker;

import call.model.CallStatus;
import call.model.CallType;
import call.ui.route.CallPageConfig;

import com.selbetor.blink.android.R;
import chat.api.CommonRequests;
import app.core.RequestCallback2;
import app.core.ServiceLocator;
import chat.api.UserInfoCallback;
import chat.api.UserInfoManager;
import chat.attachment.ContentAttachment;
import app.common.base.ContextProvider;
import common.model.ChatTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.Config;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.danikula.videocache.file.TotalSizeLruDiskUsage;
import com.danikula.videocache.headers.EmptyHeadersInjector;
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import io.branch.referral.Branch;
import io.branch.referral.Defines;
import io.branch.referral.PrefHelper;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.util.ExceptionHelper;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.IDN;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

import me.leolin.shortcutbadger.ShortcutBadgeException;

import okhttp3.internal.Util;
import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.SegmentedByteString;
import okio.Sink;
import okio.Source;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instances: every member is static, and proxyServer is its only field, so shared call
 * and chat state lives in the Holder singletons it reaches rather than here.
 */
public class CallUtils {
    /**
     * Created on the first getProxyServer call and returned unchanged on later calls. Because it
     * is public, other code may replace or clear it, and the next getProxyServer call rebuilds it
     * only when it is null.
     */
    public static HttpProxyCacheServer proxyServer;

    /**
     * Builds the local video caching proxy once. The cache root is chosen in this order: the
     * external cache dir when storage is mounted, then the internal cache dir, then a path under
     * /data/data built from the package name. Files go into its video-cache subfolder. The context
     * is read only on the call that builds the server, so a later call with another context still
     * gets the first server.
     */
    public static HttpProxyCacheServer getProxyServer(Context context) {
        if (proxyServer == null) {
            DatabaseSourceInfoStorage sourceInfoStorage = new DatabaseSourceInfoStorage(context);
            File cache = null;
            // "mounted" is the string value of Environment.MEDIA_MOUNTED, so a removed or
            // read-only external volume falls through to internal storage.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                cache = context.getExternalCacheDir();
            }
            // getExternalCacheDir can still return null while storage is mounted, so each fallback
            // is checked on its own.
            if (cache == null) {
                cache = context.getCacheDir();
            }
            if (cache == null) {
                cache = new File("/data/data/" + context.getPackageName() + "/cache/");
            }
            File fileCache = new File(cache, "video-cache");
            Executors.newSingleThreadExecutor();
            if (536870912L <= 0L) {
                throw new IllegalArgumentException("Max size must be positive number!");
            }
            // 536870912 bytes is 512 × 1024 × 1024. This is a 512 MiB cap on the summed size of
            // cached files, and past it the least recently used files are removed first.
            final TotalSizeLruDiskUsage diskUsage = new TotalSizeLruDiskUsage(536870912L);
            // Cached files are named from the MD5 hash of their source URL, so the same URL maps
            // to the same file across runs.
            final Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
            final EmptyHeadersInjector headerInjector = new EmptyHeadersInjector();
            // Source details are kept in the DatabaseSourceInfoStorage created first, and
            // EmptyHeadersInjector adds no request headers.
            final Config config = new Config(fileCache, fileNameGenerator, diskUsage, sourceInfoStorage, headerInjector);
            proxyServer = new HttpProxyCacheServer(config, null);
        }
        return proxyServer;
    }

    /**
     * Resolves through the context held by ContextProvider.Holder, so it works without an
     * Activity.
     */
    public static String getStringRes(int stringResId) {
        return ContextProvider.Holder.context.getString(stringResId);
    }

    /**
     * Copies any object into a ChatTarget by serializing it to JSON and reading it back. Only
     * fields whose JSON names match ChatTarget's are carried over, and unmatched ChatTarget fields
     * keep their defaults.
     */
    public static void startAudioCall(Activity ctx, Object obj) {
        Gson gson = new Gson();
        ChatTarget target = gson.fromJson(gson.toJson(obj), ChatTarget.class);
        startCall(ctx, CallType.AUDIO, target);
    }

    /**
     * Launches the outgoing call page. Nothing happens when rejectIfBusy returns true; otherwise
     * imAccid, nickname, avatar and countryFlagUrl are copied into a new UserModel for the page.
     */
    public static void startCall(final Activity ctx, final CallType type, final ChatTarget target) {
        // 检查互斥
        if (CallStatus.Holder.INSTANCE.rejectIfBusy()) {
            return;
        }
        // Only AUDIO opens the audio page; VIDEO and any other CallType open the video page.
        if (type == CallType.AUDIO) {
            UserModel userModel = new UserModel();
            userModel.imAccid = target.imAccid;
            userModel.nickname = target.nickname;
            userModel.avatar = target.avatar;
            userModel.countryFlagUrl = target.countryFlagUrl;
            NERTCAudioCallActivity.startCallOther(ctx, userModel);
        } else {
            UserModel userModel = new UserModel();
            userModel.imAccid = target.imAccid;
            userModel.nickname = target.nickname;
            userModel.avatar = target.avatar;
            userModel.countryFlagUrl = target.countryFlagUrl;
            NERTCVideoCallActivity.startCallOther(ctx, userModel);
        }
    }

    /**
     * Same JSON round trip as startAudioCall, but the call is started as VIDEO.
     */
    public static void startVideoCall(Activity ctx, Object obj) {
        Gson gson = new Gson();
        ChatTarget target = gson.fromJson(gson.toJson(obj), ChatTarget.class);
        startCall(ctx, CallType.VIDEO, target);
    }

    /**
     * Asks the input method service to hide the keyboard using the window token of the given view,
     * so any view in the same window works.
     */
    public static void hideSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Used by the image loaders so that no Glide load is started for an activity that is null,
     * finishing or destroyed.
     */
    public static boolean isActivityDead(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Wider than Character.isWhitespace alone. A no-break space (U+00A0) is a space char but not
     * whitespace, so it returns true here, while tab and newline pass through isWhitespace.
     */
    public static final boolean isWhitespaceOrSpace(char receiver) {
        return Character.isWhitespace(receiver) || Character.isSpaceChar(receiver);
    }

    // Default-argument bridge: the mask bits select which defaults are applied.
    public static String joinToString$default(Sequence receiver$0,
            CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Function1 transform, int mask) {
        try {
            // Bit 1 defaults separator to ", ", bit 2 defaults prefix to "", bit 4 defaults
            // postfix to "", bit 8 defaults limit to -1, and bit 16 defaults truncated to "...".
            // For example, mask 9 replaces only separator and limit and keeps the caller's prefix,
            // postfix and truncated.
            if ((mask & 1) != 0) {
                separator = ", ";
            }
            CharSequence postfixText = "";
            CharSequence prefixText;
            if ((mask & 2) != 0) {
                prefixText = "";
            } else {
                prefixText = prefix;
            }
            // postfixText starts as the default "" and takes the argument only when bit 4 is
            // clear.
            if ((mask & 4) == 0) {
                postfixText = postfix;
            }
            if ((mask & 8) != 0) {
                // A negative limit turns off truncation, since both limit checks below require
                // limit >= 0.
                limit = -1;
            }
            CharSequence truncatedText;
            if ((mask & 16) != 0) {
                truncatedText = "...";
            } else {
                truncatedText = truncated;
            }
            Intrinsics.checkNotNullParameter(receiver$0, "$this$joinToString");
            Intrinsics.checkNotNullParameter(separator, "separator");
            Intrinsics.checkNotNullParameter(prefixText, "prefix");
            Intrinsics.checkNotNullParameter(postfixText, "postfix");
            Intrinsics.checkNotNullParameter(truncatedText, "truncated");
            StringBuilder buffer = new StringBuilder();
            Intrinsics.checkNotNullParameter(receiver$0, "$this$joinTo");
            Intrinsics.checkNotNullParameter(buffer, "buffer");
            Intrinsics.checkNotNullParameter(separator, "separator");
            Intrinsics.checkNotNullParameter(prefixText, "prefix");
            Intrinsics.checkNotNullParameter(postfixText, "postfix");
            Intrinsics.checkNotNullParameter(truncatedText, "truncated");
            buffer.append(prefixText);
            int count = 0;
            for (Iterator iterator = receiver$0.iterator(); iterator.hasNext();) {
                Object element = iterator.next();
                // The separator is written before the limit check, so the truncation marker
                // follows a separator. With elements a, b, c, limit 2 and default texts, count
                // reaches 3 on c, ", " is appended, the loop breaks and "..." follows, giving "a,
                // b, ...".
                if (++count > 1) {
                    buffer.append(separator);
                }
                if (limit >= 0 && count > limit) {
                    break;
                }
                // Element text comes from appendElement, which applies transform when one is
                // given.
                appendElement(buffer, element, transform);
            }
            // count exceeds limit only when the loop broke early, so exactly limit elements
            // produce no truncation marker.
            if (limit >= 0 && count > limit) {
                buffer.append(truncatedText);
            }
            buffer.append(postfixText);
            String sb = buffer.toString();
            Intrinsics.checkNotNullExpressionValue(sb,
                    "joinTo(StringBuilder(), \u2026ed, transform).toString()");
            return sb;
        } catch (Throwable thrown) {
            // appendElement declares IOException, so the whole body is wrapped and any throwable
            // is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a fixed-size, read-only list; add, remove and set throw
     * UnsupportedOperationException.
     */
    public static final <T> List<T> listOfOne(T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    /**
     * Copies the non-null elements into a new mutable ArrayList in their original order. An empty
     * array, or one holding only nulls, yields an empty list, while a null array fails the first
     * Intrinsics check.
     */
    public static final <T> List<T> listOfNotNull(T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        Intrinsics.checkNotNullParameter(elements, "$this$filterNotNull");
        ArrayList<T> destination = new ArrayList<>();
        Intrinsics.checkNotNullParameter(elements, "$this$filterNotNullTo");
        Intrinsics.checkNotNullParameter(destination, "destination");
        for (T element : elements) {
            if (element != null) {
                destination.add(element);
            }
        }
        return destination;
    }

    /**
     * Loads a URL or path into the view with Glide, with the disk cache turned off. Passing -1 for
     * either resource id leaves that placeholder or error drawable unset. Nothing is loaded when
     * the activity is null, finishing or destroyed.
     */
    public static void loadImage(FragmentActivity activity, ImageView imageView, String str, int defaultResId, int errorResId) {
        if (isActivityDead(activity)) {
            return;
        }
        RequestBuilder asBitmap = Glide.with(activity).asDrawable().load(str).diskCacheStrategy(DiskCacheStrategy.NONE);
        if (defaultResId != -1) {
            asBitmap.placeholder(defaultResId);
        }
        if (errorResId != -1) {
            asBitmap.error(errorResId);
        }
        asBitmap.into(imageView);
    }

    /**
     * Same as loadImage, but the image is center-cropped to the view first and then given corners
     * of the given radius in pixels. The crop runs first so that the rounding applies to the final
     * cropped bitmap.
     */
    public static void loadImageWithTransform(FragmentActivity activity, ImageView imageView, String str, int radius,
            int defaultResId, int errorResId) {
        if (isActivityDead(activity)) {
            return;
        }
        RequestOptions roundTransform = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        RequestBuilder asBitmap = Glide.with(activity).asDrawable().load(str).diskCacheStrategy(DiskCacheStrategy.NONE).apply(roundTransform);
        if (defaultResId != -1) {
            asBitmap.placeholder(defaultResId);
        }
        if (errorResId != -1) {
            asBitmap.error(errorResId);
        }
        asBitmap.into(imageView);
    }

    /**
     * Remainder that takes the sign of the divisor. For -7 and 3, -7 % 3 is -1 and (-1 ^ 3) is
     * negative, so 3 is added to give 2. For 7 and -3, the raw 1 becomes -2. A zero divisor throws
     * ArithmeticException from %.
     */
    public static final int floorMod(int receiver$0, int other) {
        int mod = receiver$0 % other;
        // The XOR is negative exactly when mod and other have opposite signs, which is when the
        // truncating % result must be shifted by one divisor.
        return (mod != 0 && (mod ^ other) < 0) ? mod + other : mod;
    }

    /**
     * Reports an error that has no subscriber left to receive it. After the type filter below, the
     * stack trace is printed and the error goes straight to the current thread's uncaught
     * exception handler, whose platform default ends the app.
     */
    public static void onError(Throwable e) {
        if (e == null) {
            e = new NullPointerException(
                    "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Only the listed types reach the handler as they are. Any other throwable is wrapped
            // in UndeliverableException first. A null argument becomes a NullPointerException.
            boolean nsee = false;
            if (e instanceof OnErrorNotImplementedException
                    || e instanceof MissingBackpressureException
                    || e instanceof IllegalStateException
                    || e instanceof NullPointerException
                    || e instanceof IllegalArgumentException
                    || e instanceof CompositeException) {
                nsee = true;
            }
            if (!nsee) {
                e = new UndeliverableException(e);
            }
        }
        // Printing comes first so the trace is logged even when the handler ends the process.
        e.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
    }

    /**
     * Fails fast with a NullPointerException reading "run is null" and otherwise returns the same
     * Runnable, so it can wrap an argument inline.
     */
    public static Runnable requireNonNullRunnable(Runnable runnable) {
        ObjectHelper.requireNonNull(runnable, "run is null");
        return runnable;
    }

    /**
     * Returns a compact read-only form. An empty input becomes the shared empty list, a single
     * element is copied into a singleton list, and two or more elements return the input list
     * itself.
     */
    public static final <T> List<T> optimizeReadOnlyList(List<? extends T> receiver$0) {
        Intrinsics.checkNotNullParameter(receiver$0, "$this$optimizeReadOnlyList");
        int size = receiver$0.size();
        if (size != 0) {
            if (size == 1) {
                receiver$0 = listOfOne(receiver$0.get(0));
            }
        } else {
            receiver$0 = CollectionsKt.emptyList();
        }
        return (List<T>) receiver$0;
    }

    /**
     * Subtracts an amount from a request counter and returns the new value. Long.MAX_VALUE marks
     * an unbounded request and is returned untouched. For 5 requested and 3 produced, the counter
     * becomes 2; producing 7 would give -2, which is reported through onError and stored as 0.
     */
    public static long subtractCapped(AtomicLong atomicLong, long toSubtract) {
        long r;
        long requested;
        do {
            // Each pass reads a fresh value. If compareAndSet fails because another thread changed
            // the counter meanwhile, the loop recomputes from the new value.
            r = atomicLong.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            requested = r - toSubtract;
            if (requested < 0) {
                onError(new IllegalStateException("More produced than requested: " + requested));
                requested = 0L;
            }
        } while (!atomicLong.compareAndSet(r, requested));
        return requested;
    }

    /**
     * Lists receivers for the intent with no flags. A null result from PackageManager becomes an
     * empty list, so callers can check the size without a null test.
     */
    public static List<ResolveInfo> queryBroadcastReceivers2(Context context, Intent i) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolves = pm.queryBroadcastReceivers(i, 0);
        return resolves == null ? Collections.emptyList() : resolves;
    }

    /**
     * Returns the smallest power of two that is at least value. For 5, value - 1 is 4 with 29
     * leading zeros, so 1 << 3 gives 8. For 8, 7 also has 29 leading zeros and 8 comes back. For
     * 0, -1 has no leading zeros and the shift of 32 wraps to a shift of 0, giving 1. Inputs above
     * 2^30 give Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    /**
     * Finds which segment of a SegmentedByteString holds byte pos. The first segments.length
     * entries of directory hold each segment's running end offset, and the search looks for pos +
     * 1. With segments of 3 and 5 bytes, those entries are 3 and 8. Pos 2 searches for 3, hits
     * index 0 and lands in segment 0. Pos 3 searches for 4, misses with left at 1 and lands in
     * segment 1.
     */
    public static final int segmentIndex(SegmentedByteString receiver$0, int pos) {
        Intrinsics.checkNotNullParameter(receiver$0, "$this$segment");
        int[] directory = receiver$0.getDirectory$okio();
        int value = pos + 1;
        int size = receiver$0.getSegments$okio().length;
        Intrinsics.checkNotNullParameter(directory, "$this$binarySearch");
        int right = size - 1;
        int left = 0;
        int index;
        while (true) {
            if (left > right) {
                // A miss is encoded as -(insertion point) - 1, as Arrays.binarySearch does. The
                // final ~index turns it back into the insertion point, which is the first segment
                // ending after pos.
                index = -left - 1;
                break;
            }
            // The unsigned shift keeps the midpoint correct even if left + right overflows int.
            int mid = (left + right) >>> 1;
            int midValue = directory[mid];
            if (midValue < value) {
                left = mid + 1;
            } else if (midValue > value) {
                right = mid - 1;
            } else {
                index = mid;
                break;
            }
        }
        return index >= 0 ? index : ~index;
    }

    /**
     * On API 26+ the copied intent with the badge action is tried first. If nothing resolves it,
     * the original intent is sent, and that fallback throws ShortcutBadgeException when it also resolves nothing.
     */
    public static void setBadgeCount(Context context, Intent intent) throws ShortcutBadgeException {
        boolean handled;

        // The action is set on a copy, so the caller's intent keeps its own action for the
        // fallback broadcast below.
        if (Build.VERSION.SDK_INT >= 26) {
            Intent newIntent = new Intent(intent);
            newIntent.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
            try {
                sendBroadcastOrThrow(context, newIntent);
                handled = true;
            } catch (ShortcutBadgeException e) {
                // Only the no-receiver failure is caught here; it marks the copy as unhandled so
                // the original intent is tried next.
                handled = false;
            }
        } else {
            handled = false;
        }

        // Below API 26, and on API 26+ when no receiver took the copy, the original intent is
        // broadcast, and its own ShortcutBadgeException reaches the caller.
        if (!handled) {
            sendBroadcastOrThrow(context, intent);
        }
    }

    /**
     * Sends one explicit broadcast per resolved receiver and throws ShortcutBadgeException when
     * none resolve. Each broadcast uses a fresh copy of the intent, so the package set for one
     * receiver does not carry over to the next, and null entries are skipped.
     */
    public static void sendBroadcastOrThrow(Context context, Intent intent) throws ShortcutBadgeException {
        List<ResolveInfo> resolveInfos = queryBroadcastReceivers2(context, intent);
        if (resolveInfos.size() != 0) {
            for (ResolveInfo resolveInfo : resolveInfos) {
                Intent explicitIntent = new Intent(intent);
                if (resolveInfo != null) {
                    explicitIntent.setPackage(resolveInfo.resolvePackageName);
                    context.sendBroadcast(explicitIntent);
                }
            }
            return;
        }
        throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
    }

    /**
     * Builds a one-to-one text message whose session id is uid and whose content is the account
     * argument. It then hands text, that content, and a MessageSender holding the message, flag
     * and callback to ContentChecker. This method sends nothing itself.
     */
    public static void sendTextMessage(String uid, String account, String text, boolean isNeedNotification, RequestCallback<Void> callback) {
        IMMessage msg = MessageBuilder.createTextMessage(uid, SessionTypeEnum.P2P, account);
        ContentChecker.getInstance().check(text, msg.getContent(), new MessageSender(msg, isNeedNotification, callback));
    }

    /**
     * Adds the sender tags through addExtras, then sets sayHi to "1", turns the SDK anti-spam
     * option off and sends the message. The callback is attached to the call the SDK returns.
     */
    public static void sendMessage(IMMessage message, boolean isNeedNotification, RequestCallback callback) {
        addExtras(message);
        // The extension is read back after addExtras, so sayHi joins vip, gender and userType
        // instead of replacing them. A new map is used only when none is set.
        Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension == null) {
            remoteExtension = new HashMap<>();
        }
        remoteExtension.put("sayHi", "1");
        NIMAntiSpamOption antiSpamOption = new NIMAntiSpamOption();
        antiSpamOption.enable = false;
        message.setNIMAntiSpamOption(antiSpamOption);
        message.setRemoteExtension(remoteExtension);

        NIMClient.getService(MsgService.class).sendMessage(message,
                isNeedNotification).setCallback(callback);
    }

    /**
     * Applies UTM values as Branch preinstall attribution, but only when PrefHelper stores neither
     * a partner nor a campaign yet. The campaign comes from the UTM campaign key and the partner
     * from the UTM medium key. A missing or empty value is skipped, since TextUtils.isEmpty treats
     * null as empty.
     */
    public static void trackUtm(Context context, HashMap<String, String> utmMap) {
        Defines.Jsonkey utmMedium = Defines.Jsonkey.UTMMedium;
        Defines.Jsonkey utmCampaign = Defines.Jsonkey.UTMCampaign;

        Branch branch = Branch.getInstance();
        PrefHelper prefHelper = PrefHelper.getInstance(context);

        if (TextUtils.isEmpty(prefHelper.getString(Defines.PreinstallKey.partner.getKey())) && TextUtils.isEmpty(prefHelper.getString(Defines.PreinstallKey.campaign.getKey()))) {
            if (!TextUtils.isEmpty(utmMap.get(utmCampaign.getKey()))) {
                branch.setPreinstallCampaign(utmMap.get(utmCampaign.getKey()));
            }
            if (!TextUtils.isEmpty(utmMap.get(utmMedium.getKey()))) {
                branch.setPreinstallPartner(utmMap.get(utmMedium.getKey()));
            }
        }
    }

    /**
     * Logs a task event at FINE on the TaskRunner logger. The line is the queue name, then the
     * message left-justified to 22 columns, then a colon and the task name. For example,
     * "scheduled" is padded with 13 spaces so that task names line up.
     */
    public static final void logFine(Task task, TaskQueue queue, String message) {
        TaskRunner.Companion companion = TaskRunner.Companion;
        Logger logger = companion.getLogger();
        String queueName = queue.getName$okhttp();
        String taskName = String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1));
        Intrinsics.checkExpressionValueIsNotNull(taskName, "java.lang.String.format(format, *args)");
        logger.fine(queueName + " " + taskName + ": " + task.getName());
    }

    /**
     * Uses the context from ContextProvider.Holder, so no Activity is needed. As with any Toast,
     * the call must come from a thread with a Looper, normally the main thread.
     */
    public static void showLongToast(int stringId) {
        Toast.makeText(ContextProvider.Holder.context, stringId, Toast.LENGTH_LONG).show();
    }

    /**
     * Adds to a request counter with saturation and returns the value before the add, unlike
     * subtractCapped, which returns the value after. An overflowing sum turns negative and is
     * stored as Long.MAX_VALUE. With the counter at Long.MAX_VALUE - 1, adding 5 stores
     * Long.MAX_VALUE and returns Long.MAX_VALUE - 1.
     */
    public static long addCapped(AtomicLong atomicLong, long toAdd) {
        long r;
        long requested;
        do {
            r = atomicLong.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            requested = r + toAdd;
            if (requested < 0) {
                requested = Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(r, requested));
        return r;
    }

    /**
     * Short-duration counterpart of showLongToast, with the same context and thread rules.
     */
    public static void showShortToast(int stringId) {
        Toast.makeText(ContextProvider.Holder.context, stringId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds every element and reports whether the target changed. A Collection source goes through
     * one addAll call. Any other Iterable is walked, and the result is true if at least one add
     * returned true, so adding only duplicates to a Set returns false.
     */
    public static final <T> boolean addAllFrom(Collection<? super T> receiver$0, Iterable<? extends T> elements) {
        Intrinsics.checkNotNullParameter(receiver$0, "$this$addAll");
        Intrinsics.checkNotNullParameter(elements, "elements");
        if (elements instanceof Collection) {
            return receiver$0.addAll((Collection) elements);
        }
        boolean result = false;
        for (T item : elements) {
            boolean modified = receiver$0.add(item);
            if (modified) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Like showShortToast, but shows the given text instead of a string resource id.
     */
    public static void showShortText(CharSequence charsequence) {
        Toast.makeText(ContextProvider.Holder.context, charsequence, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tags an outgoing message before sending. vip is "1" when the VIP status is 1 and "2"
     * otherwise, gender comes from the default preferences, and userType is always "1". The method
     * then derives push text and a push payload from the message.
     */
    public static void addExtras(IMMessage message) {
        Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension == null) {
            remoteExtension = new HashMap<>();
        }
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        String str_1 = "1";

        if (1 == userInfoManager.vipStatus) {
            remoteExtension.put("vip", str_1);
        } else {
            remoteExtension.put("vip", "2");
        }

        if (UserSession.Holder.INSTANCE.account == null) {
            throw null;
        }

        UserManager userManager_1 = UserManager.getInstance();
        if (userManager_1 == null) {
            throw null;
        }
        // An unset gender key yields "" rather than null, so the extension carries a gender entry
        // either way.
        String gender = PreferenceStore.getDefault().preferences.getString("gender", "");

        remoteExtension.put("gender", gender);
        remoteExtension.put("userType", str_1);

        message.setRemoteExtension(remoteExtension);
        // The same text used for previews becomes the push text. An empty preview, such as the one
        // for ordinal 8, leaves any existing push content in place.
        String content = getMessagePreview(message);

        // Payload keys are sType from the session type value, jump fixed to "chat", and sId, which
        // is added only when the sender account is non-empty.
        HashMap<String, Object> pushPayLoad = new HashMap<>();
        pushPayLoad.put("sType", message.getSessionType().getValue());
        pushPayLoad.put("jump", "chat");
        String sId = message.getFromAccount();

        if (!TextUtils.isEmpty(sId)) {
            pushPayLoad.put("sId", sId);
        }
        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }
        if (pushPayLoad != null) {
            message.setPushPayload(pushPayLoad);
        }
    }

    /**
     * Returns the only char in the array. An empty array throws NoSuchElementException, and two or
     * more elements throw IllegalArgumentException.
     */
    public static final char single(char[] receiver$0) {
        Intrinsics.checkNotNullParameter(receiver$0, "$this$single");
        if (receiver$0.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (receiver$0.length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return receiver$0[0];
    }

    /**
     * Writes one element to the Appendable, and a non-null transform always wins. Otherwise a
     * CharSequence is appended as is, a Character as a single char, and anything else through
     * String.valueOf. A null element goes through append(CharSequence), which by the Appendable
     * contract writes "null".
     */
    public static final <T> void appendElement(Appendable receiver$0, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        Intrinsics.checkNotNullParameter(receiver$0, "$this$appendElement");
        if (transform != null) {
            receiver$0.append((CharSequence) transform.invoke(element));
        } else if (element == null ? true : element instanceof CharSequence) {
            receiver$0.append((CharSequence) element);
        } else if (element instanceof Character) {
            receiver$0.append(((Character) element).charValue());
        } else {
            receiver$0.append(String.valueOf(element));
        }
    }

    /**
     * Routes an incoming call to its page. While another call is being answered, a
     * RetryIncomingCallTask with the same arguments is scheduled 1000 ms later instead. The
     * message's attachment is cast to CallAttachment without a check. A CallTimeoutTask for the
     * channel is scheduled on both paths.
     */
    public static void startIncomingCall(final IMMessage message, final String fromAccountId, final String requestId,
            final String channelId, int delayTimer) {
        if (CallStatus.Holder.INSTANCE.answering) {
            new Timer().schedule(new RetryIncomingCallTask(message, fromAccountId, requestId, channelId, delayTimer), 1000);
        } else {
            final Context context = ContextProvider.Holder.context;

            Intent intent = new Intent();
            // The current time in milliseconds and a random 0-999 offset are added as numbers
            // before the string concatenation. At time 1000 with offset 42, the id is
            // "1042custom_call".
            String invent_requestId = System.currentTimeMillis() + new Random().nextInt(1000) + "custom_call";
            // The same id, channel and caller travel as extras here and in the notification's
            // delete intent, so the page and NotificationBroadcastReceiver see matching values.
            intent.putExtra("invent_requestId", invent_requestId);
            intent.putExtra("invent_channelId", channelId);
            intent.putExtra("invent_fromAccountId", fromAccountId);
            intent.putExtra("strategy", true);
            intent.setFlags(536870912 | 268435456);
            CallAttachment attachment = (CallAttachment) message.getAttachment();
            // A non-empty robotMedia routes the call to RobotAVActivity. Other calls choose the
            // audio page when requestId equals the AUDIO channel type value as a string, and the
            // video page otherwise.
            boolean isER = !TextUtils.isEmpty(attachment.robotMedia);
            if (isER) {
                intent.setClass(context, RobotAVActivity.class);
            } else if (TextUtils.equals(String.valueOf(ChannelType.AUDIO.getValue()), requestId)) {
                intent.setClassName(context, CallPageConfig.Holder.INSTANCE.audioCallActivityName());
            } else {
                intent.setClassName(context, CallPageConfig.Holder.INSTANCE.videoCallActivityName());
            }
            intent.putExtra("invent_call_received", true);

            if (isER) {
                // A robot call is started only when requestId matches the VIDEO channel type. Any
                // other robot requestId launches nothing, though the timeout below is still
                // scheduled.
                if (TextUtils.equals(String.valueOf(ChannelType.VIDEO.getValue()), requestId)) {
                    String userId = UserSession.Holder.INSTANCE.account.getId();

                    RobotAVActivity.StartMe(fromAccountId, intent,
                            attachment.robotMedia, attachment.robotInfo, new RobotCallCallback(userId, message, intent, invent_requestId, fromAccountId, requestId, channelId));
                }
            } else {
                // The flag is set before the page starts, so another incoming call arriving
                // meanwhile takes the retry path instead of opening a second page.
                CallStatus.Holder.INSTANCE.answering = true;
                // On API 29 and later, the platform limits activity starts from the background.
                // While the app is in the background, a full-screen call notification is therefore
                // also posted unless CallInstance.callActivated is set. The activity start is
                // attempted in both cases.
                if (Build.VERSION.SDK_INT >= 29
                        && AppForegroundWatcherCompat.isBackground()) { // 切后台
                    boolean FLAG_CALL_ACTIVATED_A = CallInstance.Holder.INSTANCE.callActivated;
                    if (!FLAG_CALL_ACTIVATED_A) {
                        Notification notification = buildCallNotification(intent, invent_requestId, fromAccountId, requestId, channelId);
                        NotificationManager manager = CallInstance.Holder.INSTANCE.notificationManager;
                        if (manager != null) {
                            // With a fixed notification id, a newer call notification replaces an
                            // older one that is still showing.
                            manager.notify(1025, notification);
                        }
                    }
                    Context context_1 = ContextProvider.Holder.context;
                    context_1.startActivity(intent);
                } else {
                    Context context_1 = ContextProvider.Holder.context;
                    context_1.startActivity(intent);
                }
            }
        }
        // delayTimer is in seconds, so a value of 30 schedules the timeout 30000 ms later. Each
        // call creates its own Timer thread.
        new Timer().schedule(new CallTimeoutTask(channelId), delayTimer * 1000);
    }

    /**
     * Compares bytesLimit bytes of the first array, starting at segmentPos, with the second array,
     * starting at bytesPos; bytesLimit is used as a count. A count of 0 returns true, and ranges
     * past either array's end throw ArrayIndexOutOfBoundsException.
     */
    public static final boolean rangeEquals(byte[] receiver$0, int segmentPos, byte[] bytes, int bytesPos, int bytesLimit) {
        Intrinsics.checkNotNullParameter(receiver$0, "a");
        Intrinsics.checkNotNullParameter(bytes, "b");
        for (int i = 0; i < bytesLimit; i++) {
            if (receiver$0[i + segmentPos] != bytes[i + bytesPos]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rethrows errors that must not be delivered as ordinary failures: VirtualMachineError such as
     * OutOfMemoryError, ThreadDeath, and LinkageError. Any other throwable returns normally, so
     * the caller can pass it to the observer.
     */
    public static void throwIfFatal(Throwable e) {
        if (e instanceof VirtualMachineError) {
            throw (VirtualMachineError) e;
        }
        if (e instanceof ThreadDeath) {
            throw (ThreadDeath) e;
        }
        if (e instanceof LinkageError) {
            throw (LinkageError) e;
        }
    }

    /**
     * Wraps a Sink in Okio's buffered sink. Written bytes collect in memory until flush, emit or
     * close pushes them to the sink.
     */
    public static final BufferedSink bufferOf(Sink receiver$0) {
        Intrinsics.checkNotNullParameter(receiver$0, "$this$buffer");
        return Okio.buffer(receiver$0);
    }

    /**
     * Always throws ArithmeticException and never completes normally.
     */
    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Wraps a Source in Okio's buffered source, which reads ahead in segments and adds line, byte
     * and number reads on top.
     */
    public static final BufferedSource bufferOfSink(Source receiver$0) {
        Intrinsics.checkNotNullParameter(receiver$0, "$this$buffer");
        return Okio.buffer(receiver$0);
    }

    /**
     * Normalizes a URL host. Input containing ':' is treated as an IPv6 literal, with or without
     * brackets, and is returned in compressed lowercase form, or as dotted IPv4 when the address
     * is IPv4-mapped. Other input is converted with IDN to ASCII and lowercased with Locale.US,
     * and it is rejected when empty or when it holds control, non-ASCII or reserved URL
     * characters. A null result means the host is invalid.
     */
    public static final String toCanonicalHost(String receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$toCanonicalHost");
        if (StringsKt.contains(receiver, ":", false)) {
            InetAddress inetAddress;
            if (StringsKt.startsWith(receiver, "[", false)
                    && StringsKt.endsWith(receiver, "]", false)) {
                // The brackets are dropped by decoding only the characters between them.
                inetAddress = decodeIpv6(receiver, 1, receiver.length() - 1);
            } else {
                inetAddress = decodeIpv6(receiver, 0, receiver.length());
            }
            if (inetAddress == null) {
                return null;
            }
            byte[] address = inetAddress.getAddress();
            // A 16-byte result is a true IPv6 address. For IPv4-mapped input,
            // InetAddress.getByAddress returns a 4-byte Inet4Address, which takes the dotted
            // branch below.
            if (address.length == 16) {
                Intrinsics.checkExpressionValueIsNotNull(address, "address");
                // Find the longest run of zero groups to compress as "::"
                int longestRunOffset = -1;
                int longestRunLength = 0;
                int currentRunEnd;
                // Runs are measured in bytes, two per group, and only runs of at least two zero
                // groups (4 bytes) are compressed. The first of several equally long runs wins.
                // The next scan starts two bytes past the run's end, skipping the non-zero group
                // that ended it.
                for (int i = 0; i < address.length; i = currentRunEnd + 2) {
                    for (currentRunEnd = i; currentRunEnd < 16 && address[currentRunEnd] == 0
                            && address[currentRunEnd + 1] == 0; currentRunEnd += 2) {
                    }
                    int currentRunLength = currentRunEnd - i;
                    if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                        longestRunOffset = i;
                        longestRunLength = currentRunLength;
                    }
                }
                Buffer result = new Buffer();
                int i2 = 0;
                while (i2 < address.length) {
                    // For 2001:db8:0:0:0:0:0:1, the run starts at byte 4 and is 10 bytes long.
                    // "2001" and ":db8" are written, then i2 = 4 writes one ':' and jumps to 14,
                    // where ":1" finishes "2001:db8::1".
                    if (i2 == longestRunOffset) {
                        result.writeByte(':');
                        i2 += longestRunLength;
                        // A run that reaches the end needs a second ':' because no later group
                        // will write one, so 1:0:0:0:0:0:0:0 becomes "1::".
                        if (i2 == 16) {
                            result.writeByte(':');
                        }
                    } else {
                        if (i2 > 0) {
                            result.writeByte(':');
                        }
                        // Each group is printed as unsigned hex without leading zeros, so 0x0db8
                        // prints as db8.
                        result.writeHexadecimalUnsignedLong(Util.and(address[i2], 255) << 8 | (address[i2 + 1] & 0xff));
                        i2 += 2;
                    }
                }
                return result.readUtf8();
            }
            if (address.length != 4) {
                throw new AssertionError("Invalid IPv6 address: '" + receiver + '\'');
            }
            return inetAddress.getHostAddress();
        }
        try {
            // IDN.toASCII converts Unicode labels to punycode and throws IllegalArgumentException
            // on malformed input, which the catch turns into null.
            String ascii = IDN.toASCII(receiver);
            Intrinsics.checkExpressionValueIsNotNull(ascii, "IDN.toASCII(host)");
            Locale locale = Locale.US;
            Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
            String lowerCase = ascii.toLowerCase(locale);
            Intrinsics.checkExpressionValueIsNotNull(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
            if (lowerCase.length() == 0) {
                return null;
            }
            boolean containsInvalidChars = false;
            int length = lowerCase.length();
            for (int i = 0; i < length; i++) {
                char ch = lowerCase.charAt(i);
                // Rejects chars 0-31, chars from 127 upward, and each character in the quoted
                // list.
                if (ch <= 31 || ch >= 127 || StringsKt.indexOf(" #%/:?@[\\]", ch, 0, false) != -1) {
                    containsInvalidChars = true;
                    break;
                }
            }
            if (containsInvalidChars) {
                return null;
            }
            return lowerCase;
        } catch (IllegalArgumentException e) {
        }
        return null;
    }

    /**
     * Calls the factory and returns its Scheduler. A null result fails requireNonNull with the
     * given message. ExceptionHelper.wrapOrThrow throws Errors as they are, returns
     * RuntimeExceptions such as that one so they are thrown unchanged, and wraps checked
     * exceptions in a RuntimeException.
     */
    public static Scheduler callScheduler(Callable<Scheduler> schedulerCallable) {
        try {
            Scheduler scheduler = schedulerCallable.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Shortcut for mapping a source that can be read synchronously as a single value. A source
     * that is not Callable returns false, so the caller subscribes the normal way. A Callable
     * source is fully handled here, and true is returned.
     */
    public static <T, R> boolean tryScalarMap(ObservableSource<T> source, Observer<? super R> observer, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        ObservableSource r;
        EmptyDisposable empty = EmptyDisposable.INSTANCE;
        if (source instanceof Callable) {
            Object value;
            try {
                // The value is read synchronously. A failure is delivered to the observer instead
                // of being thrown, once fatal errors have been rethrown.
                value = ((Callable<Object>) source).call();
            } catch (Throwable ex) {
                throwIfFatal(ex);
                // On every early exit observer.onSubscribe(empty) is called before onError or onComplete, so
                // the observer always receives c first.
                observer.onSubscribe(empty);
                observer.onError(ex);
                return true;
            }
            // A null value marks an empty source, so the observer completes without the mapper
            // running.
            if (value == null) {
                observer.onSubscribe(empty);
                observer.onComplete();
                return true;
            }
            try {
                ObservableSource<? extends R> o = mapper.apply((T) value);
                // A mapper that returns null turns into a NullPointerException, which is delivered
                // through onError below.
                ObjectHelper.requireNonNull(o, "The mapper returned a null ObservableSource");
                r = o;
            } catch (Throwable ex) {
                throwIfFatal(ex);
                observer.onSubscribe(empty);
                observer.onError(ex);
                return true;
            }
            // If the mapped source is itself Callable, its single value is emitted directly
            // through ObservableScalarXMap.ScalarDisposable without subscribing to it.
            if (r instanceof Callable) {
                Object u = null;
                try {
                    u = ((Callable) r).call();
                } catch (Throwable ex) {
                    throwIfFatal(ex);
                    observer.onSubscribe(empty);
                    observer.onError(ex);
                    return true;
                }
                if (u == null) {
                    observer.onSubscribe(empty);
                    observer.onComplete();
                    return true;
                }
                ObservableScalarXMap.ScalarDisposable sds = new ObservableScalarXMap.ScalarDisposable(observer, u);
                observer.onSubscribe(sds);
                sds.run();
            } else {
                // A mapped source that is not Callable is subscribed with the observer directly,
                // so its events reach the observer unchanged.
                r.subscribe(observer);
            }
            return true;
        }
        return false;
    }

    /**
     * Delegates wholly to the SmartRefreshLayout DesignUtil, passing the view, the refresh kernel
     * and the listener through unchanged.
     */
    public static void setupAppBarListener(View child, final RefreshKernel smartRefreshLayout, final CoordinatorLayoutListener onOffsetChangedListener) {
        DesignUtil.checkCoordinatorLayout(child, smartRefreshLayout, onOffsetChangedListener);
    }

    /**
     * Returns the checked object so the check can sit inside an expression; str becomes the
     * NullPointerException message.
     */
    public static <T> T checkNotNull(T object, String str) {
        if (object == null) {
            throw new NullPointerException(str);
        }
        return object;
    }

    /**
     * Range check for reading byteCount bytes at offset in a buffer of size bytes. ORing offset
     * and byteCount is negative when either one is. The size - offset < byteCount test avoids the
     * overflow that offset + byteCount could hit. For size 10 and offset 4, byteCount 6 passes and
     * 7 throws.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Accepts radixes 2 through 36. For 40, the message reads "radix 40 was not in valid range
     * 2..36".
     */
    public static final int checkRadix(int radix) {
        if (2 <= radix && 36 >= radix) {
            return radix;
        }
        throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
    }

    /**
     * Drops the callbacks registered under the key from. Pending keyed requests in RequestManager
     * are disposed first. Then the per-key maps in RequestManager, the ServiceLocator callback
     * map, the CommonRequests callbacks and listeners, and the UserInfoManager callbacks are
     * cleared and removed. A null or empty key leaves every registry untouched.
     */
    public static void clearCaches(String from) {
        ServiceLocator rm = ServiceLocator.Holder.INSTANCE;
        RequestManager requestManager = rm.requestManager;
        if (requestManager == null) {
            throw null;
        }
        if (!TextUtils.isEmpty(from)) {
            if (requestManager.pendingRequests.size() > 0) {
                HashMap<Object, KeyedCallbackBase> pendingItem = requestManager.pendingRequests.get(from);
                if (pendingItem != null) {
                    for (Map.Entry<Object, KeyedCallbackBase> entry : pendingItem.entrySet()) {
                        KeyedCallbackBase value = entry.getValue();
                        // Only live entries are disposed, so an entry already disposed elsewhere
                        // is not disposed a second time.
                        if (value != null && !value.isDisposed()) {
                            value.dispose();
                        }
                    }
                    // The inner map is cleared before its key is removed, so any other holder of
                    // the same map also finds it empty.
                    pendingItem.clear();
                }
                requestManager.pendingRequests.remove(from);
            }
            if (requestManager.callbacks.size() > 0) {
                HashMap<Object, RequestCallback2> states = requestManager.callbacks.get(from);
                if (states != null) {
                    states.clear();
                }
                requestManager.callbacks.remove(from);
            }
        }
        if (!TextUtils.isEmpty(from)) {
            HashMap<Object, RequestCallback2> cbList = rm.callbackMap.get(from);
            if (cbList != null) {
                cbList.clear();
            }
            rm.callbackMap.remove(from);
        }
        // callbackRequests and listenerRequests both refer to the CommonRequests singleton. Its
        // callback and listener maps are separate, and both are cleared.
        CommonRequests callbackRequests = CommonRequests.Holder.INSTANCE;
        if (callbackRequests == null) {
            throw null;
        }
        if (!TextUtils.isEmpty(from)) {
            HashMap<Object, CommonRequests.Callback> cbList = callbackRequests.callbacks.get(from);
            if (cbList != null) {
                cbList.clear();
            }
            callbackRequests.callbacks.remove(from);
        }
        CommonRequests listenerRequests = CommonRequests.Holder.INSTANCE;
        if (listenerRequests == null) {
            throw null;
        }
        if (!TextUtils.isEmpty(from)) {
            HashMap<Object, CommonRequests.Listener> cbList = listenerRequests.listeners.get(from);
            if (cbList != null) {
                cbList.clear();
            }
            listenerRequests.listeners.remove(from);
        }
        UserInfoManager rq = UserInfoManager.Holder.INSTANCE;
        if (rq == null) {
            throw null;
        }
        if (!TextUtils.isEmpty(from)) {
            HashMap<Object, UserInfoCallback> states = rq.callbacks.get(from);
            if (states != null) {
                states.clear();
            }
            rq.callbacks.remove(from);
        }
    }

    /**
     * Closes a resource the way Kotlin's use does. With no primary error, a failure from close
     * propagates through sneakyThrow. With a primary error e, a close failure is attached to e as
     * suppressed and nothing is thrown here, so the caller can rethrow e. A null closeable does
     * nothing.
     */
    public static final void closeFinally(Closeable closeable, Throwable e) {
        try {
            if (closeable != null) {
                if (e == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    Intrinsics.checkNotNullParameter(e, "$this$addSuppressed");
                    Intrinsics.checkNotNullParameter(closeException, "exception");
                    // Self-suppression is skipped because Throwable.addSuppressed rejects adding
                    // an exception to itself.
                    if (e != closeException) {
                        ExceptionsKt.addSuppressed(e, closeException);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gives the exact size for a Collection and the caller's estimate for any other Iterable.
     */
    public static final <T> int collectionSizeOrDefault(Iterable<? extends T> receiver$0, int defaultSize) {
        Intrinsics.checkNotNullParameter(receiver$0, "$this$collectionSizeOrDefault");
        return receiver$0 instanceof Collection ? ((Collection) receiver$0).size() : defaultSize;
    }

    /**
     * Parses IPv6 text between pos and limit into 16 bytes and returns null for malformed input. b
     * is the next byte to write, compress is the byte index where "::" stood, and groupOffset is
     * where the current hex group starts. For "1::2", "1" fills bytes 0-1, "::" advances b to 4
     * and sets compress, and "2" fills bytes 4-5. Those two bytes then move to 14-15 and bytes
     * 4-13 are zeroed.
     */
    public static final InetAddress decodeIpv6(String input, int pos, int limit) {
        try {
            byte[] address = new byte[16];
            int b = 0;
            int compress = -1;
            int groupOffset = -1;
            while (pos < limit) {
                // A ninth group cannot fit in 16 bytes, so reaching b == 16 with input left means
                // there are too many groups.
                if (b == 16) {
                    return null;
                }
                int afterDoubleColon = pos + 2;
                // "::" may appear only once. b still advances by 2, so "::" stands for at least
                // one zero group.
                if (afterDoubleColon <= limit && StringsKt.startsWith(input, "::", pos, false)) {
                    if (compress != -1) {
                        return null;
                    }
                    b += 2;
                    compress = b;
                    // Input ending in "::", such as "1::", stops here with no group after it.
                    if (afterDoubleColon == limit) {
                        break;
                    }
                    groupOffset = afterDoubleColon;
                } else {
                    // Every group after the first must follow a ':'. A '.' instead means the
                    // digits just parsed began a dotted IPv4 tail.
                    if (b != 0) {
                        if (!StringsKt.startsWith(input, ":", pos, false)) {
                            if (StringsKt.startsWith(input, ".", pos, false)) {
                                // Trailing IPv4 part, decoded into the last 4 bytes
                                int addressOffset = b - 2;
                                int cursor = groupOffset;
                                int out = addressOffset;
                                boolean ipv4Valid = false;
                                while (true) {
                                    if (cursor >= limit) {
                                        ipv4Valid = out == addressOffset + 4;
                                        break;
                                    }
                                    if (out == 16) {
                                        break;
                                    }
                                    // Each octet after the first must be preceded by a '.', which
                                    // is skipped here.
                                    if (out != addressOffset) {
                                        if (input.charAt(cursor) != '.') {
                                            break;
                                        }
                                        cursor++;
                                    }
                                    int componentEnd = cursor;
                                    int componentValue = 0;
                                    boolean invalidComponent = false;
                                    while (componentEnd < limit) {
                                        char ch = input.charAt(componentEnd);
                                        if (ch < '0' || ch > '9') {
                                            break;
                                        }
                                        // A digit after a leading 0 is refused, so "01" is invalid
                                        // while "0" on its own is accepted.
                                        if (componentValue == 0 && cursor != componentEnd) {
                                            invalidComponent = true;
                                            break;
                                        }
                                        componentValue = componentValue * 10 + ch - '0';
                                        if (componentValue > 255) {
                                            invalidComponent = true;
                                            break;
                                        }
                                        componentEnd++;
                                    }
                                    // An empty component, as in "1..2", ends parsing, and with
                                    // fewer than four octets the address is invalid.
                                    if (invalidComponent || componentEnd - cursor == 0) {
                                        break;
                                    }
                                    address[out] = (byte) componentValue;
                                    out++;
                                    cursor = componentEnd;
                                }
                                if (!ipv4Valid) {
                                    return null;
                                }
                                // After the rewrite, b must end four bytes past b - 2, which is b
                                // + 2.
                                b += 2;
                                break;
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }
                pos = groupOffset;
                int value = 0;
                for (; pos < limit; pos++) {
                    int hexDigit = Util.parseHexDigit(input.charAt(pos));
                    // Scanning stops at the first non-hex character, which the next round reads as
                    // the separator.
                    if (hexDigit == -1) {
                        break;
                    }
                    value = (value << 4) + hexDigit;
                }
                int groupLength = pos - groupOffset;
                // A group needs one to four hex digits, so its value fits in 16 bits; "12345"
                // returns null.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                address[b++] = (byte) (value >>> 8 & 0xff);
                address[b++] = (byte) (value & 0xff);
            }
            // Without "::", all eight groups are required. With it, the bytes written after
            // compress move to the end and the gap before them is zero-filled.
            if (b != 16) {
                if (compress == -1) {
                    return null;
                }
                int movedLength = b - compress;
                System.arraycopy(address, compress, address, 16 - movedLength, movedLength);
                Arrays.fill(address, compress, 16 - b + compress, (byte) 0);
            }
            // The array is always 16 bytes, so getByAddress sees a valid length, and it returns an
            // Inet4Address for IPv4-mapped input.
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compares chars, optionally ignoring case. Both upper-case and lower-case mappings are tried
     * because some characters match under only one of them, the same two-step test
     * String.regionMatches uses.
     */
    public static final boolean charEquals(char receiver$0, char other, boolean ignoreCase) {
        if (receiver$0 == other) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        if (Character.toUpperCase(receiver$0) == Character.toUpperCase(other)) {
            return true;
        }
        return Character.toLowerCase(receiver$0) == Character.toLowerCase(other);
    }

    /**
     * Formats a nanosecond duration as a right-aligned string of width 6 in s, ms or µs, rounding
     * half away from zero. The thresholds sit at 999500 and 999500000 so that a value that would
     * round up to 1000 of a unit moves to the next unit. For 1500000 ns, (1500000 + 500000) /
     * 1000000 gives "2 ms", which is padded to "  2 ms".
     */
    public static final String formatDuration(long ns) {
        String result;
        if (ns <= -999500000) {
            // The seconds suffix has a trailing space so it is as wide as the two-character ms and
            // µs units.
            result = ((ns - 500000000) / 1000000000) + " s ";
        } else if (ns <= -999500) {
            result = ((ns - 500000) / 1000000) + " ms";
        } else if (ns <= 0) {
            // Negative values subtract the half unit because integer division truncates toward
            // zero. -1500 ns gives (-1500 - 500) / 1000 = -2 µs, and 0 gives "0 µs".
            result = ((ns - 500) / 1000) + " \u00b5s";
        } else if (ns < 999500) {
            result = ((ns + 500) / 1000) + " \u00b5s";
        } else if (ns < 999500000) {
            result = ((ns + 500000) / 1000000) + " ms";
        } else {
            result = ((ns + 500000000) / 1000000000) + " s ";
        }
        String format = String.format("%6s", Arrays.copyOf(new Object[]{result}, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        return format;
    }

    /**
     * Reads preinstall attribution from JSON nested as "apps", then this app's package name, then
     * key-value pairs. Keys other than "apps" and non-object values are skipped. A missing package
     * entry makes JSONObject.get throw JSONException, which the catch swallows for that key only.
     * Values of any JSON type are passed on as their toString text.
     */
    public static void processApps(JSONObject object, Branch branch, Context context) {
        Defines.PreinstallKey partner = Defines.PreinstallKey.partner;
        Defines.PreinstallKey campaign = Defines.PreinstallKey.campaign;

        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String str = keys.next();
            try {
                if (!str.equals("apps") || !(object.get(str) instanceof JSONObject) || object.getJSONObject(str).get(context.getPackageName()) == null) {
                    continue;
                }
                JSONObject apps = object.getJSONObject(str).getJSONObject(context.getPackageName());
                Iterator<String> appsIter = apps.keys();
                while (appsIter.hasNext()) {
                    String currKey = appsIter.next();
                    // Campaign and partner values are applied only when none is already stored.
                    // Every other key is added to the install metadata.
                    if (currKey.equals(campaign.getKey()) && TextUtils.isEmpty(PrefHelper.getInstance(context).getString(campaign.getKey()))) {
                        branch.setPreinstallCampaign(apps.get(currKey).toString());
                    } else if (currKey.equals(partner.getKey()) && TextUtils.isEmpty(PrefHelper.getInstance(context).getString(partner.getKey()))) {
                        branch.setPreinstallPartner(apps.get(currKey).toString());
                    } else {
                        String value = apps.get(currKey).toString();
                        branch.addInstallMetadata(currKey, value);
                    }
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Reverses the byte order of an int, so 0x11223344 becomes 0x44332211. The unsigned shift
     * keeps the top byte from sign-extending when it moves to the bottom.
     */
    public static final int reverseBytesInt(int i) {
        return ((i & 255) << 24) | ((-16777216 & i) >>> 24) | ((16711680 & i) >>> 8) | ((65280 & i) << 8);
    }

    /**
     * Long version of reverseBytesInt: 0x0102030405060708 becomes 0x0807060504030201, with each
     * byte moved by its own mask and shift.
     */
    public static final long reverseBytesLong(long j) {
        return ((j & 255) << 56) | ((-72057594037927936L & j) >>> 56) | ((71776119061217280L & j) >>> 40) | ((280375465082880L & j) >>> 24) | ((1095216660480L & j) >>> 8) | ((4278190080L & j) << 8) | ((16711680 & j) << 24) | ((65280 & j) << 40);
    }

    /**
     * Removes all trailing '\r' and '\n' characters, dropping one per recursive call. For "ab\r\n"
     * the calls see "ab\r\n", "ab\r" and "ab", and the last returns a new builder holding "ab". An
     * empty builder or a single non-newline char comes back as the same instance; otherwise a new
     * builder is returned.
     */
    public static SpannableStringBuilder trimTrailingNewlines(SpannableStringBuilder stringBuilder) {
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            return stringBuilder;
        }
        if (stringBuilder.length() == 1) {
            char c = stringBuilder.charAt(0);
            if (c == '\r' || c == '\n') {
                // A lone newline becomes an empty builder, which ends the recursion.
                return new SpannableStringBuilder();
            }
            return stringBuilder;
        }
        int idx = stringBuilder.length() - 1;
        char last = stringBuilder.charAt(idx);
        if (last != '\n' && last != '\r') {
            CharSequence content = stringBuilder.subSequence(0, idx + 1);
            return new SpannableStringBuilder(content);
        }
        // subSequence of a SpannableStringBuilder keeps its spans, so formatting survives the
        // trim.
        CharSequence subStr = stringBuilder.subSequence(0, idx);
        SpannableStringBuilder origSsb = new SpannableStringBuilder(subStr);

        return trimTrailingNewlines(origSsb);
    }

    /**
     * Preview text for a message, taken from its type, attachment and raw content.
     */
    public static String getMessagePreview(IMMessage message) {
        return getMessagePreviewText(message.getMsgType(), message.getAttachment(), message.getContent());
    }

    /**
     * Builds the short text shown as a message preview, which addExtras also uses as push text.
     * Because the switch uses MsgTypeEnum ordinals, reordering that enum would change which text
     * each type gets. A null msgType throws NullPointerException.
     */
    public static String getMessagePreviewText(MsgTypeEnum msgType, MsgAttachment attachment, String origText) {
        String text;
        // Dispatch on the enum's ordinal position
        switch (msgType.ordinal()) {
        // Ordinals 1 and 9 show the given text, 2, 3 and 4 show fixed localized labels, and 8
        // gives an empty string.
        case 1:
        case 9:
            text = origText;
            break;
        case 2:
            text = getStringRes(R.string.msg_picture_message);
            break;
        case 3:
            text = getStringRes(R.string.msg_audio_message);
            break;
        case 4:
            text = getStringRes(R.string.msg_video_message);
            break;
        case 8:
            text = "";
            break;
        // Types without a fixed text fall back to the attachment. A CallAttachment with type 1
        // is voice and anything else is video. An unmatched attachment keeps the "unknown" string.
        default:
            text = getStringRes(R.string.msg_unknown);
            // The checks run in order, and the first matching attachment type wins.
            if (attachment instanceof TipAttachment) {
                text = ((TipAttachment) attachment).text;
            } else if (attachment instanceof ContentAttachment) {
                text = ((ContentAttachment) attachment).content;
            } else if (attachment instanceof CustomGiftMessage) {
                text = getStringRes(R.string.msg_gift);
            } else if (attachment instanceof CallAttachment) {
                text = ((CallAttachment) attachment).type == 1 ? getStringRes(R.string.msg_voice_chat) : getStringRes(R.string.msg_video_chat);
            } else if (attachment instanceof PictureAttachment) {
                text = getStringRes(R.string.msg_picture_message);
            } else if (attachment instanceof NetCallAttachment) {
                // The NetCallAttachment type is compared with the AUDIO channel type value, and
                // any other value counts as video.
                text = ((NetCallAttachment) attachment).getType() == ChannelType.AUDIO.getValue() ? getStringRes(R.string.msg_voice_chat) : getStringRes(R.string.msg_video_chat);
            } else if (attachment instanceof AskGiftAttachment) {
                text = getStringRes(R.string.msg_askGift);
            }
        }
        return text;
    }

    /**
     * Builds the incoming-call notification. Tapping it, or the full-screen intent, opens the call
     * page intent, and dismissing it sends the call ids to NotificationBroadcastReceiver. Its body
     * is the layout_call custom view. On API 26+, the high-importance channel is created first
     * when CallInstance has a NotificationManager.
     */
    public static Notification buildCallNotification(Intent intent, String invent_requestId, String fromAccountId, String requestId, String channelId) {
        // FLAG_UPDATE_CURRENT with the fixed request code 1025 makes a later call reuse this
        // PendingIntent with the newest intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(ContextProvider.Holder.context, 1025, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String title = getStringRes(R.string.new_call);
        String content = getStringRes(R.string.net_call);
        // The generated call id is prefixed to both the body text and the ticker.
        content = invent_requestId + ":" + content;
        String ticker = invent_requestId + " " + title;
        int smallIcon = R.drawable.app_launcher;

        String id = "app_channel_id_02";
        if (Build.VERSION.SDK_INT >= 26) {
            // Recreating a channel with an existing id keeps the user's settings for it, so
            // repeating this on every call changes nothing the user chose.
            NotificationChannel mChannel = new NotificationChannel(id, "app_call_channel", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("");
            NotificationManager manager = CallInstance.Holder.INSTANCE.notificationManager;
            if (manager != null) {
                manager.createNotificationChannel(mChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ContextProvider.Holder.context, id);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setAutoCancel(true);

        builder.setContentIntent(pendingIntent);
        builder.setTicker(ticker);
        builder.setSmallIcon(smallIcon);
        int defaults = 7;
        builder.setDefaults(defaults);
        int priority = NotificationManager.IMPORTANCE_LOW;
        builder.setPriority(priority);
        String category = "call";
        builder.setCategory(category);

        // The content PendingIntent doubles as the full-screen intent, so the same call page opens
        // whether the system launches it or the user taps it.
        builder.setFullScreenIntent(pendingIntent, true);
        builder.setAutoCancel(true);

        Intent delIntent = new Intent(ContextProvider.Holder.context, NotificationBroadcastReceiver.class);
        String action = "notification_cancelled";
        delIntent.setAction(action);
        delIntent.putExtra("invent_requestId", invent_requestId);
        delIntent.putExtra("invent_channelId", channelId);
        delIntent.putExtra("invent_fromAccountId", fromAccountId);
        int requestCode = 0;
        // FLAG_ONE_SHOT lets the delete intent fire once. Request code 0 with FLAG_UPDATE_CURRENT
        // means each new notification overwrites the previous delete intent's extras.
        int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent cancelIntent = PendingIntent.getBroadcast(ContextProvider.Holder.context, requestCode, delIntent, flags);
        builder.setDeleteIntent(cancelIntent);
        String packageName = ContextProvider.Holder.context.getPackageName();
        int layout = R.layout.layout_call;
        RemoteViews contentView = new RemoteViews(packageName, layout);
        builder.setContent(contentView);
        return builder.build();
    }

    /**
     * Looks up a preinstall file path in the system property io.branch.preinstall.apps.path
     * through reflection on the hidden SystemProperties class, and any reflection failure leaves
     * the path null. When a path exists, the file is read on a new thread and its JSON is passed
     * to processApps. A null branch skips everything.
     */
    public static void checkPreinstallApps(final Branch branch, final Context context) {
        if (branch != null) {
            String preinstallApps = null;
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Class[] argsTypes = new Class[] { String.class };
                Method method = systemProperties.getMethod("get", argsTypes);
                Object[] args = new Object[] { "io.branch.preinstall.apps.path" };
                preinstallApps = (String) method.invoke(null, args);
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(preinstallApps)) {
                final String path = preinstallApps;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder content = new StringBuilder();
                        try (BufferedReader reader = new BufferedReader(new FileReader(new File(path)))) {
                            String line;
                            // Line breaks are dropped while reading; JSON does not need them,
                            // since whitespace between tokens is optional.
                            while ((line = reader.readLine()) != null) {
                                content.append(line);
                            }
                            processApps(new JSONObject(content.toString().trim()), branch, context);
                        } catch (Exception e) {
                            // Read and parse failures are printed and dropped, and the thread then
                            // ends.
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            }
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked at run time, so the original throwable is
        // thrown with its real type. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...); nothing is ever returned.
        throw (T) thrown;
    }
}
