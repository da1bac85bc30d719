/*
 * Presenter contract whose single request method asks for one page of content for a route.
 */
package app.ui.personal.content;

import app.mvp.presenter.Releasable;

public interface ContentPresenter extends Releasable {

    void requestData(String route);
}
