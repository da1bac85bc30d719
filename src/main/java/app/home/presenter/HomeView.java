/*
 * Callbacks a home screen view implements so its HomePresenter can hand it follow updates, country
 * lists, article pages together with the request that produced them, errors, and the end of page
 * loads, refreshes and load-mores.
 */
package app.home.presenter;

import app.model.request.ListRequest;
import app.model.response.ArticlePage;
import app.model.response.CountryInfo;
import app.model.response.TimedFlag;
import app.mvp.presenter.PresenterBinder;

import java.util.List;

public interface HomeView extends PresenterBinder<HomePresenter> {

    void onFollowUpdated(TimedFlag info);

    void onCountriesLoaded(List<CountryInfo> countries, boolean showAll);

    void onListLoaded(ArticlePage page, ListRequest request);

    void onShowError();

    void onPageLoading();

    void onPageLoadFinished();

    void finishRefresh();

    void finishLoadMore();
}
