/*
 * Each public method starts its requests through RankApiHolder's api, subscribes an ApiObserver
 * and registers it with addDisposable, and each result reaches MainView only while view is
 * non-null. loadData fires two independent requests, so the recommend and bind popups can be
 * requested in either order, and failures of either are dropped silently. loadExtraData forwards
 * the whole response without filtering it. requestExitInfo always ends in either showUserInfo or
 * moveToBackground once its request completes with the view attached. onResume does nothing.
 */
package app.home.presenter;

import app.model.response.ResponsesBean;
import app.model.response.TaggedGroup;
import app.model.response.TimedIndexed;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;
import app.rank.api.RankApiHolder;
import base.model.UserInfoResponse;

import java.util.List;

/**
 * Main screen prompts: the recommended-users popup, the bind-account popup, image preloading and
 * the exit popup.
 */
public class MainPresenterImpl extends ViewPresenter<MainView> implements MainPresenter {

    public MainPresenterImpl(MainView view) {
        super(view);
    }

    @Override
    public void loadData() {
        // The observer holds no state of its own; it only decides whether the summary is worth a
        // popup, and on failure the screen simply shows none.
        ApiObserver<ResponsesBean<TaggedGroup>> recommendObserver = new ApiObserver<ResponsesBean<TaggedGroup>>() {
            @Override
            public void onSuccess3(ResponsesBean<TaggedGroup> response) {
                // Nothing to recommend leaves the popup closed.
                if (view != null && response.data != null && response.data.entries != null
                        && !response.data.entries.isEmpty()) {
                    view.showRecommendPopup(response.data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        };
        RankApiHolder.INSTANCE.api.getRankSummary().subscribe(recommendObserver);
        addDisposable(recommendObserver);

        ApiObserver<ResponsesBean<Boolean>> bindObserver = new ApiObserver<ResponsesBean<Boolean>>() {
            @Override
            public void onSuccess3(ResponsesBean<Boolean> response) {
                // Boolean.TRUE.equals treats null data the same as false, so a missing flag never
                // unboxes into a NullPointerException.
                if (view != null && Boolean.TRUE.equals(response.data)) {
                    view.showBindPopup();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        };
        // This request does not wait for the summary request above, so their answers may arrive in
        // any order.
        RankApiHolder.INSTANCE.api.checkRankEnabled().subscribe(bindObserver);
        addDisposable(bindObserver);
    }

    @Override
    public void loadExtraData() {
        ApiObserver<ResponsesBean<List<TimedIndexed>>> observer = new ApiObserver<ResponsesBean<List<TimedIndexed>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<TimedIndexed>> response) {
                if (view != null) {
                    // The response is passed on as it stands, with no check on data or its list,
                    // so the view has to cope with null data itself.
                    view.handleContactsResult(response);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        };
        RankApiHolder.INSTANCE.api.getRankList().subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Without exit info the app goes straight to the background.
     */
    @Override
    public void requestExitInfo() {
        ApiObserver<ResponsesBean<UserInfoResponse>> observer = new ApiObserver<ResponsesBean<UserInfoResponse>>() {
            @Override
            public void onSuccess3(ResponsesBean<UserInfoResponse> response) {
                if (view != null) {
                    if (response.data == null) {
                        view.moveToBackground();
                    } else {
                        // Only non-null data reaches showUserInfo, so the view never receives a
                        // null user.
                        view.showUserInfo(response.data);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    // A failed request takes the same path as empty data, whatever the code or
                    // message.
                    view.moveToBackground();
                }
            }
        };
        RankApiHolder.INSTANCE.api.getRankStatus().subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Nothing is re-requested here when the screen resumes.
     */
    @Override
    public void onResume() {
    }
}
