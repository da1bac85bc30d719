/*
 * Contract for the home screen's three loads: VIP state, countries, and one list page.
 */
package app.home.presenter;

import app.model.request.ListRequest;
import app.mvp.presenter.Releasable;

public interface HomePresenter extends Releasable {

    void loadVipState();

    void loadCountries(String language, boolean isVip);

    void loadList(ListRequest request, String cursor);
}
