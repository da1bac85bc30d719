/*
 * Pull-to-refresh handler for RankGoddessFragment: it resets page to 1 before loadPage, so
 * showGoddessList rebuilds the header and list.
 */
package app.home.fragment;

import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

public class RankRefreshListener extends BlinkRefreshLayout.BlinkRefreshListener {
    public final RankGoddessFragment fragment;

    public RankRefreshListener(RankGoddessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(BlinkRefreshLayout layout) {
        fragment.page = 1;
        fragment.loadPage();
    }
}
