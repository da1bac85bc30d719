/*
 * Fetches the user's level on each loadLevel call and passes it to the view. The observer is
 * registered through addDisposable.
 */
package com.app.main.android.mine.presenter;

import app.api.service.ApiClient;
import app.model.response.DetailedRange;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

/**
 * Loads the user's level. The view's onRequestStart shows the loading dialog and onRequestEnd hides it.
 */
public class UserLevelPresenter extends ViewPresenter<UserLevelView> implements UserLevelPresenterContract {

    public UserLevelPresenter(UserLevelView view) {
        super(view);
    }

    @Override
    public void loadLevel() {
        view.onRequestStart();
        ApiObserver<ResponsesBean<DetailedRange>> observer = new ApiObserver<ResponsesBean<DetailedRange>>() {
            @Override
            public void onSuccess3(ResponsesBean<DetailedRange> response) {
                // A view released before the reply arrives gets nothing, not even onRequestEnd.
                if (view == null) {
                    return;
                }
                view.onRequestEnd();
                // An empty body still ends the loading state, but it shows no level and no error.
                if (response.data != null) {
                    view.showUserLevel(response.data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view == null) {
                    return;
                }
                // The dialog is hidden before the error is shown.
                view.onRequestEnd();
                view.onNetError();
            }
        };
        ApiClient.INSTANCE.api.fetchUserInfo().subscribe(observer);
        addDisposable(observer);
    }
}
