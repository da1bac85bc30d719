/*
 * Loads the rank list for one user and forwards the result to the bound view. A loaded page goes
 * to showData; an error code and message go to showError.
 */
package personal.presenter;

import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;
import personal.api.ApiHolder;

public class PersonalPresenterImpl extends ViewPresenter<PersonalView> implements PersonalPresenter {
    public PersonalPresenterImpl(PersonalView view) {
        super(view);
    }

    @Override
    public void loadData(String userId) {
        j.b.b<ResponsesBean<Page>> call = ApiHolder.INSTANCE.api.fetchRankList(new ListRequest(userId));
        ApiObserver observer = new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
                ResponsesBean data = (ResponsesBean) result;
                view.showData((Page) data.data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        };
        // The observer is subscribed first and then handed to addDisposable, so it is held with
        // the presenter's other subscriptions.
        call.a(observer);
        addDisposable(observer);
    }
}
