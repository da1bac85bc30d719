/*
 * Implemented by views so that a presenter can attach itself to them.
 */
package app.mvp.presenter;

public interface PresenterBinder<P> {

    void setPresenter(P presenter);
}
