/*
 * Presenter base that registers itself with its view on construction and tracks RxJava
 * subscriptions in a lazily created CompositeDisposable; release disposes them all and drops the
 * view, so any later use of view sees null.
 */
package app.mvp.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ViewPresenter<V extends PresenterBinder> implements Releasable {

    public V view;
    public CompositeDisposable compositeDisposable;

    public ViewPresenter(V view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void release() {
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
        view = null;
    }

    public void addDisposable(Disposable disposable) {
        if (null == compositeDisposable) {
            compositeDisposable = new CompositeDisposable();
        }
        // A disposable already in the set is removed and disposed before being added back; after
        // release, the next call starts a new set.
        if (compositeDisposable.delete(disposable)) {
            disposable.dispose();
        }
        compositeDisposable.add(disposable);
    }

}
