/*
 * Callbacks the VIP presenter drives: loading start and finish around the plan request, the loaded
 * bundle or an error, and the banners.
 */
package app.vip.presenter;

import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.TextValue;
import app.mvp.presenter.PresenterBinder;

import java.util.List;

public interface VipView extends PresenterBinder<VipPresenter> {

    void onDataLoaded(PageBundle pageBundle);

    void showBanners(List<TextValue> records);

    void showLoadError();

    void onRequestStart();

    void onRequestFinish();

    void onCodeResult(CodeHolder result);
}
