/*
 * Drives the linked-accounts screen. loadAccounts fetches the list without a loading state, while
 * linking and unlinking wrap their request in the view's start and end calls. Both sign-in methods
 * funnel into link with a fixed provider name, which is passed back to the view on success. Each
 * callback checks that the view is still bound before touching it, and every observer goes to
 * addDisposable.
 */
package com.app.main.android.mine.presenter;

import app.api.model.request.AuthRequest;
import app.api.service.ApiClient;
import app.model.request.FacebookLoginRequest;
import app.model.request.GoogleLoginRequest;
import app.model.response.NamedFlag;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net.api.LoginApi;
import app.net2.ApiObserver;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Loads which social accounts are linked to the signed-in account, and links or unlinks them.
 * onRequestStart and onRequestEnd of the view show and dismiss its loading dialog around a request.
 */
public class UserInfoPresenterImpl extends ViewPresenter<UserInfoView> implements UserInfoPresenter {
    public UserInfoPresenterImpl(UserInfoView view) {
        super(view);
    }

    @Override
    public void loadAccounts() {
        ApiObserver<ResponsesBean<List<NamedFlag>>> observer = new ApiObserver<ResponsesBean<List<NamedFlag>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<NamedFlag>> response) {
                // A response without data is dropped, and the view hears nothing.
                if (view != null && response.data != null) {
                    view.onAccountsLoaded(response.data);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (view != null) {
                    view.onNetError();
                }
            }
        };
        ApiClient.INSTANCE.api.fetchCategories().subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void loginWithFacebook(FacebookLoginRequest request) {
        // LoginApi builds the Facebook token request; apart from that, only the name used in the
        // callbacks differs from the Google path.
        link("facebook", LoginApi.facebookLogin(request));
    }

    @Override
    public void loginWithGoogle(GoogleLoginRequest request) {
        link("google", LoginApi.googleLogin(request));
    }

    /**
     * Generic over the response body because the body is never read; only success or failure is
     * reported.
     */
    public final <T> void link(final String name, Flowable<ResponsesBean<T>> request) {
        view.onRequestStart();
        ApiObserver<ResponsesBean<T>> observer = new ApiObserver<ResponsesBean<T>>() {
            @Override
            public void onSuccess3(ResponsesBean<T> response) {
                if (view != null) {
                    // The loading state ends before the outcome is reported, on both paths.
                    view.onRequestEnd();
                    view.onLinkSuccess(name);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (view != null) {
                    view.onRequestEnd();
                    view.onLinkFailed();
                }
            }
        };
        request.subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void unlink(final String name) {
        view.onRequestStart();
        ApiObserver<ResponsesBean> observer = new ApiObserver<ResponsesBean>() {
            @Override
            public void onSuccess3(ResponsesBean response) {
                if (view != null) {
                    view.onRequestEnd();
                    view.onUnlinkSuccess(name);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (view != null) {
                    view.onRequestEnd();
                    view.onUnlinkFailed();
                }
            }
        };
        // Unlinking sends just the provider name, and the same name is passed to onUnlinkSuccess.
        ApiClient.INSTANCE.api.submitAuth(new AuthRequest(name)).subscribe(observer);
        addDisposable(observer);
    }
}
