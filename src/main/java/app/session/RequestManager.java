/*
 * Sends member, token-style and detail requests through RankCoinApiHolder's api and hands each
 * reply to a caller's callback. The keyed methods file each callback in a two-level map, first by
 * a caller-chosen key and then by a fresh tag object per request, and the reply takes it out again
 * through takeCallback. clearCallbacks(key) drops everything pending under a key, so late replies
 * reach no one. The deprecated methods instead hold the callback directly in the observer, and
 * TokenRequestCallback reads tokenCallbacks in the keyed way.
 */
package app.session;

import android.text.TextUtils;

import app.model.request.MemberIdRequest;
import app.model.request.MemberQueryRequest;
import app.model.response.CountPair;
import app.model.response.FlagSet;
import app.model.response.ResponsesBean;
import app.net2.ApiObserver;
import app.rank.api.RankCoinApiHolder;

import java.util.HashMap;

public class RequestManager {

    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot build two
     * instances.
     */
    public static RequestManager instance;

    /**
     * The outer key is the caller's key and the inner key is a per-request tag compared by
     * identity, so several pending requests under one key do not overwrite each other.
     */
    public final HashMap<String, HashMap<Object, MemberCallback>> memberCallbacks = new HashMap<>();
    public final HashMap<String, HashMap<Object, TokenCallback>> tokenCallbacks = new HashMap<>();
    public final HashMap<String, HashMap<Object, DetailCallback>> detailCallbacks = new HashMap<>();

    /**
     * Takes the callback out of the map as its reply is delivered. Returns null when the key or the
     * tag has no entry, for example after clearCallbacks.
     */
    static <T> T takeCallback(HashMap<String, HashMap<Object, T>> map, String key, Object tag) {
        HashMap<Object, T> slots = map.get(key);
        // Because remove is used, a second reply for the same tag finds nothing and is dropped.
        return slots != null ? slots.remove(tag) : null;
    }

    public synchronized static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    @Deprecated
    public void requestToken(String memberId, TokenCallback callback) {
        // An empty or null id returns without calling the callback at all.
        if (TextUtils.isEmpty(memberId)) return;
        RankCoinApiHolder.INSTANCE.api.requestToken(new MemberIdRequest(memberId)).subscribe(new ApiObserver<ResponsesBean<Object>>() {
            @Override
            public void onSuccess3(ResponsesBean<Object> result) {
                // The reply body is not read; the callback receives the memberId that was sent.
                if (callback != null) callback.onSuccess(memberId);
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) callback.onError(code, message);
            }
        });
    }

    @Deprecated
    public void queryMember(String userId, String token, MemberCallback callback) {
        if (TextUtils.isEmpty(userId)) return;
        RankCoinApiHolder.INSTANCE.api.queryMember(new MemberQueryRequest(userId, token)).subscribe(new ApiObserver<ResponsesBean<FlagSet>>() {
            @Override
            public void onSuccess3(ResponsesBean<FlagSet> result) {
                // The checks run in order: archived wins, then not visible gives code 2, then not
                // enabled gives code 1. When archived is false and the record is both visible and
                // enabled, no callback method is called.
                if (result.data.archived) {
                    if (callback != null) callback.onSuccess(result.data);
                } else if (!result.data.visible) {
                    if (callback != null) callback.onResultCode(2);
                } else if (!result.data.enabled) {
                    if (callback != null) callback.onResultCode(1);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) callback.onError(code, message);
            }
        });
    }

    public void fetchMember(String key, String userId, String token, MemberCallback callback) {
        if (TextUtils.isEmpty(userId)) return;
        // A new Object per call gives this request its own slot even when the key is already in
        // use.
        final Object tag = new Object();
        HashMap<Object, MemberCallback> temp = memberCallbacks.get(key);
        if (temp == null) {
            temp = new HashMap<>();
            memberCallbacks.put(key, temp);
        }
        // The callback is stored before subscribing, so a reply that arrives at once can still
        // find it.
        temp.put(tag, callback);
        RankCoinApiHolder.INSTANCE.api.queryMember(new MemberQueryRequest(userId, token)).subscribe(new ApiObserver<ResponsesBean<FlagSet>>() {
            @Override
            public void onSuccess3(ResponsesBean<FlagSet> result) {
                // Taking the callback rather than reading it means this reply is delivered at most
                // once, and nothing is delivered if clearCallbacks(key) ran first. Example:
                // archived=false, visible=true, enabled=false ends in onResultCode(1).
                MemberCallback callback = takeCallback(memberCallbacks, key, tag);
                if (callback != null) {
                    if (result.data.archived) {
                        callback.onSuccess(result.data);
                    } else if (!result.data.visible) {
                        callback.onResultCode(2);
                    } else if (!result.data.enabled) {
                        callback.onResultCode(1);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                MemberCallback callback = takeCallback(memberCallbacks, key, tag);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Drops every pending callback under key in all three maps. Replies still in flight then get
     * null from takeCallback and are ignored, and a key with no entries is left as it was.
     */
    public void clearCallbacks(String key) {
        if (memberCallbacks != null) {
            HashMap<Object, MemberCallback> temp = memberCallbacks.get(key);
            if (temp != null) {
                temp.clear();
            }
            memberCallbacks.remove(key);
        }
        if (tokenCallbacks != null) {
            HashMap<Object, TokenCallback> temp = tokenCallbacks.get(key);
            if (temp != null) {
                temp.clear();
            }
            tokenCallbacks.remove(key);
        }
        if (detailCallbacks != null) {
            HashMap<Object, DetailCallback> temp = detailCallbacks.get(key);
            if (temp != null) {
                temp.clear();
            }
            detailCallbacks.remove(key);
        }
    }

    @Deprecated
    public void fetchDetail(String memberId, DetailCallback callback) {
        if (TextUtils.isEmpty(memberId)) return;
        RankCoinApiHolder.INSTANCE.api.fetchDetail(new MemberIdRequest(memberId)).subscribe(new ApiObserver<ResponsesBean<CountPair>>() {
            @Override
            public void onSuccess3(ResponsesBean<CountPair> result) {
                if (callback != null) {
                    // The reply's data object is passed on unchanged.
                    callback.onSuccess2(result.data);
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

    /**
     * Uses the same register-then-take pattern as fetchMember, against detailCallbacks.
     */
    public void requestDetail(String key, String memberId, DetailCallback callback) {
        if (TextUtils.isEmpty(memberId)) return;
        final Object tag = new Object();
        HashMap<Object, DetailCallback> temp = detailCallbacks.get(key);
        if (temp == null) {
            temp = new HashMap<>();
            detailCallbacks.put(key, temp);
        }
        temp.put(tag, callback);
        RankCoinApiHolder.INSTANCE.api.fetchDetail(new MemberIdRequest(memberId)).subscribe(new ApiObserver<ResponsesBean<CountPair>>() {
            @Override
            public void onSuccess3(ResponsesBean<CountPair> result) {
                DetailCallback callback = takeCallback(detailCallbacks, key, tag);
                if (callback != null) {
                    callback.onSuccess2(result.data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                DetailCallback callback = takeCallback(detailCallbacks, key, tag);
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Receives replies for the detail calls; onSuccess2 gets the reply's CountPair data.
     */
    public interface DetailCallback {
        void onSuccess2(CountPair result);

        void onError(int code, String message);
    }

    public interface TokenCallback {
        void onSuccess(String token);

        void onError(int code, String message);
    }

    /**
     * onResultCode receives 2 for a record that is not visible and 1 for one that is not enabled,
     * as set above.
     */
    public interface MemberCallback {
        void onSuccess(FlagSet result);

        void onError(int code, String message);

        void onResultCode(int code);
    }
}
