/*
 * Fragment counterpart of the MVP activity base: it stores the presenter given through
 * setPresenter and releases it in onDestroyView, after the superclass teardown, skipping a null
 * presenter.
 */
package app.mvp.presenter;

import androidx.viewbinding.ViewBinding;

import h.l.a.a.base.BaseFragment;

public abstract class BaseMvpFragment<VB extends ViewBinding, P extends Releasable> extends BaseFragment<VB> implements PresenterBinder<P> {

    public P presenter;

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            presenter.release();
        }
    }

}
