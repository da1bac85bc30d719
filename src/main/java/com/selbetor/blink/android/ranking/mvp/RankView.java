/*
 * Marker view of the rank screen; it adds nothing to PresenterBinder.
 */
package com.selbetor.blink.android.ranking.mvp;

import app.mvp.presenter.PresenterBinder;

public interface RankView extends PresenterBinder {
}
