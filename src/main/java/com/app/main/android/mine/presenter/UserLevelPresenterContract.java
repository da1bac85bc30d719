/*
 * Presenter contract for the user level screen, releasable with its view.
 */
package com.app.main.android.mine.presenter;

import app.mvp.presenter.Releasable;

public interface UserLevelPresenterContract extends Releasable {

    void loadLevel();
}
