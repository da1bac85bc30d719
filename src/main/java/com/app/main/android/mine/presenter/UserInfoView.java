/*
 * View side of the linked-accounts screen: the account list, loading start and end around link and
 * unlink, and their success or failure.
 */
package com.app.main.android.mine.presenter;

import app.model.response.NamedFlag;
import app.mvp.presenter.PresenterBinder;

import java.util.List;

public interface UserInfoView extends PresenterBinder<UserInfoPresenter> {
    void onAccountsLoaded(List<NamedFlag> accounts);

    void onRequestStart();

    void onRequestEnd();

    void onNetError();

    void onLinkSuccess(String name);

    void onLinkFailed();

    void onUnlinkSuccess(String name);

    void onUnlinkFailed();
}
