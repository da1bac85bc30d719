/*
 * Drives the home grid through HomeView. loadVipState asks UserInfoManager for a TimedFlag,
 * loadCountries fetches the country list for a language, and loadList fetches one page of articles
 * by country. The two network loads subscribe an ApiObserver and register it with addDisposable,
 * and every callback first checks that the view is still set. Errors in the VIP and country loads,
 * and a failed refresh, return the view to its loading state through onPageLoading.
 */
package app.home.presenter;

import app.callback.ResultCallback;
import app.model.request.ListRequest;
import app.model.request.RankDetailRequest;
import app.model.request.RankItemRequest;
import app.model.response.Article;
import app.model.response.ArticlePage;
import app.model.response.CountryInfo;
import app.model.response.ResponsesBean;
import app.model.response.TimedFlag;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;
import app.rank.api.RankApiHolder;
import app.session.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Home grid: VIP state, then the country list, then pages of users. Replies that arrive after
 * release are dropped.
 */
public class HomePresenterImpl extends ViewPresenter<HomeView> implements HomePresenter {

    public HomePresenterImpl(HomeView view) {
        super(view);
    }

    @Override
    public void loadVipState() {
        // view.toString() is read before any null check, so this must be called while the view is
        // still set.
        UserInfoManager.getInstance().loadUserInfoFor(view.toString(), new ResultCallback<TimedFlag>() {
            @Override
            public void onSuccess(TimedFlag data) {
                if (view != null) {
                    view.onFollowUpdated(data);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (view != null) {
                    view.onPageLoading();
                }
            }
        });
    }

    @Override
    public void loadCountries(String language, final boolean isVip) {
        ApiObserver<ResponsesBean<List<CountryInfo>>> observer = new ApiObserver<ResponsesBean<List<CountryInfo>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<CountryInfo>> response) {
                if (view == null) {
                    return;
                }
                // A null list becomes empty, so the view always receives a list.
                List<CountryInfo> countries = response.data != null ? response.data : new ArrayList<>();
                // Only VIP users may filter by country; the others always see all countries.
                view.onCountriesLoaded(countries, !isVip);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.onPageLoading();
                }
            }
        };
        // Only the language is sent; isVip stays local and decides the flag passed to the view.
        RankItemRequest request = new RankItemRequest();
        request.language = language;
        RankApiHolder.INSTANCE.api.getRankItems(request).subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void loadList(final ListRequest request, final String cursor) {
        ApiObserver<ResponsesBean<List<Article>>> observer = new ApiObserver<ResponsesBean<List<Article>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<Article>> response) {
                if (view == null) {
                    return;
                }
                ArticlePage page = new ArticlePage();
                // The caller's cursor is returned unchanged in the page; onFailure uses the same
                // cursor to choose its branch.
                page.cursor = cursor;
                page.articles = response.data != null ? response.data : new ArrayList<>();
                // A first page with no articles calls onPageLoadFinished; any other result calls
                // onShowError. Page 1 with 0 articles gives onPageLoadFinished, and page 2 with 0
                // gives onShowError. onListLoaded follows in both cases with the page and the
                // original request.
                if (request.page == 1 && page.articles.isEmpty()) {
                    view.onPageLoadFinished();
                } else {
                    view.onShowError();
                }
                view.onListLoaded(page, request);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view == null) {
                    return;
                }
                // "refresh" ends the pull-to-refresh and returns the view to its loading state;
                // any other cursor, null included, only ends load-more.
                if ("refresh".equals(cursor)) {
                    view.finishRefresh();
                    view.onPageLoading();
                } else {
                    view.finishLoadMore();
                }
            }
        };
        // Country, page and page size are copied field by field; the cursor is never sent and
        // stays within the callbacks.
        RankDetailRequest detailRequest = new RankDetailRequest();
        detailRequest.country = request.country;
        detailRequest.page = request.page;
        detailRequest.pageSize = request.pageSize;
        RankApiHolder.INSTANCE.api.getRankDetail(detailRequest).subscribe(observer);
        addDisposable(observer);
    }
}
