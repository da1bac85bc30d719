package app.client.shared.core.registration.mvp;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.client.shared.core.bean.api.request.RegistrationRequest;
import app.im.ImHelper;
import app.model.response.Options;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net.api.LoginApi;
import app.net2.ApiObserver;
import app.user.UserManager;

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
                ImHelper.login(response.data.detail.account, response.data.imAccessToken, new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        UserManager.getInstance().saveLogin(response.data);
                        if (view != null) {
                            view.onRegisterSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        onRegisterFailed();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        onRegisterFailed();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                onRegisterFailed();
            }
        };
        call.subscribe(observer);
        addDisposable(observer);
    }

    public void onRegisterFailed() {
        if (view != null) {
            view.hideLoading();
            view.onRegisterFailed();
        }
    }
}
