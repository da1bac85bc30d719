package app.mvp.presenter;

/**
 * Holds a view and the subscriptions it starts; release disposes all of them and drops the view.
 */
public class ViewPresenter<V extends PresenterBinder> implements Releasable {

    public V view;
    public j.b.n.a compositeDisposable;

    public ViewPresenter(V view) {
        this.view = view;
        // The presenter is attached to its view as soon as it is built, so view must not be null.
        view.setPresenter(this);
    }

    @Override
    public void release() {
        if (null != compositeDisposable) {
            compositeDisposable.dispose();
        }
        // After release, a later addDisposable lazily creates a new container.
        compositeDisposable = null;
        view = null;
    }

    public void addDisposable(j.b.n.b disposable) {
        if (null == compositeDisposable) {
            compositeDisposable = new j.b.n.a();
        }
        if (compositeDisposable.c(disposable)) {
            disposable.dispose();
        }
        compositeDisposable.b(disposable);
    }

}
