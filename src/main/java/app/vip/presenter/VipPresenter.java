/*
 * Presenter contract for the VIP screen: packages, banners and release.
 */
package app.vip.presenter;

import app.api.model.request.PayRequest;
import app.mvp.presenter.Releasable;

public interface VipPresenter extends Releasable {

    void loadPackages(PayRequest request);

    void loadBanners();
}
