/*
 * Screen callbacks that MainPresenterImpl drives: the recommend and bind popups, the raw contacts
 * response, and the exit choice between showing user info and moving to the background, plus view
 * setup and network hooks.
 */
package app.home.presenter;

import android.os.Bundle;

import app.model.response.ResponsesBean;
import app.model.response.TaggedGroup;
import app.model.response.TimedIndexed;
import app.mvp.presenter.PresenterBinder;
import base.model.UserInfoResponse;

import java.util.List;

public interface MainView extends PresenterBinder {

    void initView(Bundle savedInstanceState);

    void showRecommendPopup(TaggedGroup taggedGroup);

    void showBindPopup();

    void handleContactsResult(ResponsesBean<List<TimedIndexed>> result);

    void showUserInfo(UserInfoResponse userInfoResponse);

    void moveToBackground();

    void onNetworkChanged();

    void showNetworkErrorToast();
}
