/*
 * Fetches the TimedFlag record from ApiRepository and keeps the latest copy in the static
 * cachedInfo. loadUserInfo answers from the cache when it is set and fetches otherwise;
 * loadUserInfoFor always fetches and delivers through a callback filed by key and tag;
 * startRefresh refetches in the background every five minutes. All three paths overwrite the same
 * cache, and each may post a ReportRecord event for a record whose flag is false, under different
 * rules. clean and SessionManager.logout null the cache, so the next loadUserInfo call fetches
 * again.
 */
package app.session;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.call.util.LogUtils;
import app.call.util.TaggedCache;
import app.callback.ResultCallback;
import app.model.response.ResponsesBean;
import app.model.response.TimedFlag;
import app.net2.ApiObserver;
import app.net2.ApiRepository;
import app.session.data.ReportRecord;
import app.user.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Callbacks are registered by key and tag through TaggedCache. cachedInfo is static and is
 * shared by every caller and by the refresh timer.
 */
public class UserInfoManager extends TaggedCache<ResultCallback> {

    public static UserInfoManager instance;
    /**
     * Shared by all callers and the timer thread; null means not loaded yet, cleared, or the last
     * refresh failed.
     */
    public static TimedFlag cachedInfo = null;
    /**
     * Set by startRefresh and reset to null by stopRefresh.
     */
    public Timer refreshTimer;
    public TimerTask refreshTask;

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    /**
     * 只获取一次，之后返回缓存
     */
    @Deprecated
    @SuppressLint("CheckResult")
    public void loadUserInfo(ResultCallback<TimedFlag> callback) {
        if (cachedInfo != null) {
            // When the record is cached, the callback runs before this method returns; otherwise
            // it runs when the reply arrives.
            callback.onSuccess(cachedInfo);
        } else {
            ApiRepository.instance.fetchUploadInfo().subscribe(new ApiObserver<ResponsesBean<TimedFlag>>() {

                @Override
                public void onSuccess3(ResponsesBean<TimedFlag> result) {
                    // A reply with null result or null data reports an error and leaves the cache
                    // unset.
                    if (null != result && null != result.data) {
                        // On this path any reply with flag false posts ReportRecord, whatever was
                        // cached. The other two paths post only on a change from true to false.
                        if (!result.data.flag) {
                            EventBus.getDefault().post(new ReportRecord());
                        }
                        cachedInfo = result.data;

                        if (callback != null) {
                            callback.onSuccess(result.data);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(-1, "data == null || data.record == null");
                        }
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    public void loadUserInfoFor(String key, ResultCallback<TimedFlag> callback) {
        //设置个tag
        final Object tag = new Object();

        // Replies reach the callback only if it is still stored for this key and tag, and take it out.
        put(key, tag, callback);

        ApiRepository.instance.fetchUploadInfo().subscribe(new ApiObserver<ResponsesBean<TimedFlag>>() {

            @Override
                public void onSuccess3(ResponsesBean<TimedFlag> result) {
                    // Example: a cached flag of true and a reply flag of false post ReportRecord.
                    // With no cached record, or with a cached flag already false, nothing is
                    // posted.
                    if (null != result && null != result.data) {
                        //更新已有信息
                        if (cachedInfo != null && cachedInfo.flag && !result.data.flag) {
                            EventBus.getDefault().post(new ReportRecord());
                        }
                        cachedInfo = result.data;

                        // entries is the TaggedCache map filled by put above; taking the entry
                        // means this reply is delivered at most once.
                        ResultCallback callback = RequestManager.takeCallback(entries, key, tag);
                        if (callback != null) {
                            callback.onSuccess(cachedInfo);
                        }
                    } else {
                        //失败
                        ResultCallback callback = RequestManager.takeCallback(entries, key, tag);
                        if (callback != null) {
                            callback.onError(-1, "data == null || data.record == null");
                        }
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    ResultCallback callback = RequestManager.takeCallback(entries, key, tag);
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            });
    }

    /**
     * Clears only the cache; a running refresh timer can fill it again on its next run.
     */
    public void clean() {
        cachedInfo = null;
    }

    public void startRefresh() {
        // Stopping first means repeated calls leave one timer per manager.
        stopRefresh();
        // The true argument makes the timer a daemon thread, so it does not keep the process
        // alive.
        refreshTimer = new Timer(true);
        refreshTask = new TimerTask() {
            @SuppressLint("CheckResult")
            @Override
            public void run() {
                //只在登录以后调
                if (!TextUtils.isEmpty(UserManager.getInstance().getImAccessToken())) {
                    ApiRepository.instance.fetchUploadInfo().subscribe(new ApiObserver<ResponsesBean<TimedFlag>>() {

                        @Override
                        public void onSuccess3(ResponsesBean<TimedFlag> result) {
                            // A reply without data leaves the cache as it was.
                            if (null != result && null != result.data) {
                                //更新已有信息
                                if (cachedInfo != null && cachedInfo.flag && !result.data.flag) {
                                    EventBus.getDefault().post(new ReportRecord());
                                }
                                UserInfoManager.cachedInfo = result.data;
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // A failed refresh empties the cache, so the next loadUserInfo call
                            // fetches again.
                            UserInfoManager.cachedInfo = null;
                            LogUtils.log("isMember", "error");
                        }
                    });
                }
            }
        };
        // The first run starts at delay 0, then runs repeat every 5 * 60 * 1000 = 300000 ms, that
        // is five minutes.
        refreshTimer.schedule(refreshTask, 0, 5 * 60 * 1000);
    }

    public void stopRefresh() {
        // Does nothing for a field that is already null, so it may be called when no refresh is
        // running.
        if (this.refreshTask != null) {
            this.refreshTask.cancel();
            this.refreshTask = null;
        }

        if (this.refreshTimer != null) {
            // purge drops cancelled tasks from the queue before cancel ends the timer thread.
            this.refreshTimer.purge();
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
    }
}
