/*
 * Registration runs in two steps: LoginApi.register posts the request, and a successful reply's
 * data goes to ImHelper.signIn. IM success reports onRegisterSuccess; IM failure, like a failed
 * registration call, goes to onRegisterFailed. The observer is handed to addDisposable after
 * subscribing.
 */
package app.client.shared.core.registration.mvp;

import app.client.shared.core.bean.api.request.RegistrationRequest;
import app.im.ImHelper;
import app.model.response.Options;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net.api.LoginApi;
import app.net2.ApiObserver;

import io.reactivex.Flowable;

/**
 * Signs up with gender, age and device id, then logs in to IM with the new account; the account
 * is stored once IM accepts it.
 */
public class RegistrationPresenterImpl extends ViewPresenter<RegistrationView> implements RegistrationPresenter {

    public RegistrationPresenterImpl(RegistrationView view) {
        super(view);
    }

    @Override
    public void register(RegistrationRequest request) {
        Flowable<ResponsesBean<Options>> call = LoginApi.register(request);
        ApiObserver<ResponsesBean<Options>> observer = new ApiObserver<ResponsesBean<Options>>() {
            @Override
            public void onSuccess3(ResponsesBean<Options> response) {
                // The view is checked again inside this callback because the IM sign-in completes
                // later, possibly after release.
                ImHelper.signIn(response.data, () -> {
                    if (view != null) {
                        view.onRegisterSuccess();
                    }
                }, RegistrationPresenterImpl.this::onRegisterFailed);
            }

            @Override
            public void onFailure(int code, String msg) {
                onRegisterFailed();
            }
        };
        call.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Shared failure path for a rejected request and a failed IM sign-in: hides loading before
     * reporting the failure.
     */
    public void onRegisterFailed() {
        if (view != null) {
            view.hideLoading();
            view.onRegisterFailed();
        }
    }
}
