/*
 * Activity base that stores the presenter handed in through setPresenter and releases it when the
 * activity is destroyed.
 */
package app.mvp.presenter;

import androidx.viewbinding.ViewBinding;

import h.l.a.a.base.BaseActivity;

/**
 * <强>带Presenter的baseActivity</强>
 *
 */
public abstract class BaseMvpActivity<VB extends ViewBinding, P extends Releasable> extends BaseActivity<VB> implements PresenterBinder<P> {
    public P presenter;

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        // The superclass teardown runs before the release; a presenter that was never bound stays
        // null and is skipped.
        super.onDestroy();
        if (null != presenter) {
            presenter.release();
        }
    }

}
