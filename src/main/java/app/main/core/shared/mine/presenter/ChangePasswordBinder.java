/*
 * changePassword sends one ChangePasswordRequest through ApiServiceHolder's api and tells
 * ChangePasswordView of success, or of the server's error code, while the view is attached. The
 * observer is registered with addDisposable.
 */
package app.main.core.shared.mine.presenter;

import app.main.ApiServiceHolder;
import app.main.core.shared.model.remote.request.ChangePasswordRequest;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

/**
 * Changes the password; the server checks the old one and answers with its error code when it is
 * wrong.
 */
public class ChangePasswordBinder extends ViewPresenter<ChangePasswordView> implements ChangePasswordPresenter {
    public ChangePasswordBinder(ChangePasswordView view) {
        super(view);
    }

    @Override
    public void changePassword(ChangePasswordRequest request) {
        ApiObserver<ResponsesBean<Object>> observer = new ApiObserver<ResponsesBean<Object>>() {
            @Override
            public void onSuccess3(ResponsesBean<Object> response) {
                // The response body is ignored; any successful answer counts as a changed
                // password.
                if (view != null) {
                    view.onChangePasswordSuccess();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (view != null) {
                    // Only the code is passed on and msg is dropped, so the view has just the code
                    // to choose what to show.
                    view.onChangePasswordError(errCode);
                }
            }
        };
        ApiServiceHolder.instance.api.changePassword(request).subscribe(observer);
        addDisposable(observer);
    }
}
