/*
 * View callbacks for the level screen: loading bounds, a network error, or the loaded level.
 */
package com.app.main.android.mine.presenter;

import app.model.response.DetailedRange;
import app.mvp.presenter.PresenterBinder;

public interface UserLevelView extends PresenterBinder<UserLevelPresenterContract> {

    void onRequestStart();

    void onRequestEnd();

    void onNetError();

    void showUserLevel(DetailedRange detailedRange);
}
