package com.selbetor.blink.android.ranking.mvp;

import app.mvp.presenter.ViewPresenter;

/**
 * Presenter of the rank screen; the two rank tabs load their lists through their own presenters.
 */
public class RankPresenter extends ViewPresenter<RankView> {

    public RankPresenter(RankView view) {
        super(view);
    }
}
