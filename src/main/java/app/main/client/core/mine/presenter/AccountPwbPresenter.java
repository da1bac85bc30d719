/*
 * setPassword brackets a single request with onRequestStart and onRequestEnd on AccountPwbView,
 * then reports either success or a generic network error. The request goes through ApiClient's api
 * submitRecharge, and its observer is registered with addDisposable.
 */
package app.main.client.core.mine.presenter;

import app.api.model.request.SetPasswordRequest;
import app.api.service.ApiClient;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

/**
 * Sets the first password of an account that signed up without one.
 */
public class AccountPwbPresenter extends ViewPresenter<AccountPwbView> implements AccountPwbPresenterApi {
    public AccountPwbPresenter(AccountPwbView view) {
        super(view);
    }

    @Override
    public void setPassword(SetPasswordRequest request) {
        // Called without a null check, so setPassword needs an attached view.
        view.onRequestStart();
        ApiObserver<ResponsesBean> observer = new ApiObserver<ResponsesBean>() {
            @Override
            public void onSuccess3(ResponsesBean response) {
                if (view != null) {
                    // onRequestEnd runs first on both paths so the progress state ends before the
                    // result is shown.
                    view.onRequestEnd();
                    view.onSetPasswordSuccess();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (view != null) {
                    view.onRequestEnd();
                    // Every failure, whatever its code, is shown as a network error; errCode and
                    // msg are not passed on.
                    view.onNetworkError();
                }
            }
        };
        ApiClient.INSTANCE.api.submitRecharge(request).subscribe(observer);
        addDisposable(observer);
    }
}
