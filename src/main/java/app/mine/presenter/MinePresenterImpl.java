/*
 * Each call starts network requests through ApiClient.INSTANCE.api and hands the results to the
 * MineView, skipping the callback whenever view is null. loadUserInfo makes one request. refresh
 * makes three independent ones whose answers can arrive in any order, so the view must accept
 * counts, level and dot in any sequence. Every observer is passed to addDisposable after it
 * subscribes. The two lifecycle hooks do nothing.
 */
package app.mine.presenter;

import app.api.service.ApiClient;
import app.model.response.ArticleDetail;
import app.model.response.DetailedRange;
import app.model.response.ResponsesBean;
import app.model.response.Spacing;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

/**
 * Loads the own profile, the relation counts, the level and the unread notice count for the mine
 * tab.
 */
public class MinePresenterImpl extends ViewPresenter<MineView> implements MinePresenter {
    public MinePresenterImpl(MineView view) {
        super(view);
    }

    @Override
    public void loadUserInfo() {
        // Null data goes to onNoData rather than onUserInfoLoaded, so this path never hands the
        // view a null profile; a failure goes to onUserDetailFailed.
        ApiObserver<ResponsesBean<ArticleDetail>> observer = new ApiObserver<ResponsesBean<ArticleDetail>>() {
            @Override
            public void onSuccess3(ResponsesBean<ArticleDetail> response) {
                if (view == null) {
                    return;
                }
                if (response.data == null) {
                    view.onNoData();
                } else {
                    view.onUserInfoLoaded(response.data);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (view != null) {
                    view.onUserDetailFailed();
                }
            }
        };
        // The profile comes from fetchNotices; subscribing starts the request.
        ApiClient.INSTANCE.api.fetchNotices().subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void refresh() {
        // Counts are shown only when data is non-null. Failures of all three refresh requests are
        // ignored, leaving whatever the view already shows.
        ApiObserver<ResponsesBean<Spacing>> countObserver = new ApiObserver<ResponsesBean<Spacing>>() {
            @Override
            public void onSuccess3(ResponsesBean<Spacing> response) {
                if (view != null && response.data != null) {
                    view.showUserCounts(response.data);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
            }
        };
        ApiClient.INSTANCE.api.fetchAccount().subscribe(countObserver);
        addDisposable(countObserver);

        ApiObserver<ResponsesBean<DetailedRange>> levelObserver = new ApiObserver<ResponsesBean<DetailedRange>>() {
            @Override
            public void onSuccess3(ResponsesBean<DetailedRange> response) {
                if (view != null) {
                    // Unlike the counts, level data reaches the view even when it is null.
                    view.showLevel(response.data);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
            }
        };
        ApiClient.INSTANCE.api.fetchUserInfo().subscribe(levelObserver);
        addDisposable(levelObserver);

        ApiObserver<ResponsesBean<Integer>> noticeObserver = new ApiObserver<ResponsesBean<Integer>>() {
            @Override
            public void onSuccess3(ResponsesBean<Integer> response) {
                if (view != null) {
                    // The dot count comes from fetchBalance and may be null.
                    view.showNotifyDot(response.data);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
            }
        };
        ApiClient.INSTANCE.api.fetchBalance().subscribe(noticeObserver);
        addDisposable(noticeObserver);
    }

    @Override
    public void onViewVisible() {
    }

    @Override
    public void onViewStart() {
    }
}
