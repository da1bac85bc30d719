/*
 * Pull-to-refresh handler for RankGoddessFragment2 that resets its page to 1 and then reloads the
 * rank list.
 */
package app.home.fragment;

import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

public class ListRefreshListener extends BlinkRefreshLayout.BlinkRefreshListener {
    public final RankGoddessFragment2 fragment;

    public ListRefreshListener(RankGoddessFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(BlinkRefreshLayout layout) {
        fragment.page = 1;
        fragment.loadRankList();
    }
}
