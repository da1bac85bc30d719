/*
 * Connects the refresh layout's gestures to HomePageFragment. A pull resets pageNumber to 1 and
 * requests with the refresh cursor. Load-more requests the current pageNumber, which onListLoaded
 * has already advanced past the last page received.
 */
package app.home.fragment;

import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

class HomeRefreshListener extends BlinkRefreshLayout.BlinkRefreshListener {
    private final HomePageFragment homePage;

    HomeRefreshListener(final HomePageFragment homePage) {
        super();
        this.homePage = homePage;
    }

    @Override
    public void onRefresh(BlinkRefreshLayout currRefreshLayout) {
        homePage.pageNumber = 1;
        homePage.requestPage(homePage.selectedCountry, homePage.pageNumber, "refresh");
    }

    @Override
    public void onLoadMore(BlinkRefreshLayout currRefreshLayout) {
        homePage.requestPage(homePage.selectedCountry, homePage.pageNumber, "load");
    }
}
