/*
 * Retry action for the page-state view: it shows loading and restarts the chain lazyInit begins,
 * from the VIP-state request.
 */
package app.home.fragment;

import com.selbetor.blink.android.common.view.PageStateView;

class PageRetryListener implements PageStateView.RefreshListener {
    private final HomePageFragment page;

    PageRetryListener(final HomePageFragment page) {
        this.page = page;
    }

    @Override
    public void onRefresh() {
        page.pageStateView.showLoading();
        page.presenter.loadVipState();
    }
}
