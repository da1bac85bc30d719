/*
 * Shows a paged ranking in a RecyclerView whose header has three fixed slots for the first three
 * entries. lazyInit links a RankPresenterImpl to this view, builds a RankRequest with 50 entries
 * per page and asks for page 1. Pull-to-refresh and the error view's retry also reload through
 * loadRankList. The presenter answers with showRankList or showRankError. showRankList moves the
 * first three entries of page 1 into topThree, gives the rest to the adapter, and then fills or
 * blanks the header slots. lazyInit calls pageStateView, which initView assigns, so initView has
 * to run first.
 */
package app.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.PageStateView;

import common.util.Tools;
import app.imageload.ImageLoader;
import app.mvp.presenter.BaseMvpFragment;
import app.model.request.RankRequest;
import app.model.response.ShortEntry;
import app.rank.presenter.RankPresenter;
import app.rank.presenter.RankPresenterImpl;
import app.rank.presenter.RankView;
import app.ui.binding.RankListBinding;
import app.ui.home.adapter.MaleRankAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankGoddessFragment2 extends BaseMvpFragment<RankListBinding, RankPresenter> implements RankView {
    public MaleRankAdapter rankAdapter;
    public RankRequest rankRequest;
    /**
     * Entries shown as adapter rows below the header; on page 1 this excludes the first three
     * entries, which go to topThree.
     */
    public List<ShortEntry> rankList;
    /**
     * The up to three entries drawn in the header slots, in response order; it is rebuilt only
     * when page is 1.
     */
    public List<ShortEntry> topThree;
    public PageStateView pageStateView;
    /**
     * loadRankList copies this into the request. When it is 1, showRankList rebuilds both lists
     * and showRankError switches to the network error view. Nothing in this class raises it, and
     * load-more is turned off in initView.
     */
    public int page = 1;
    // headerView
    public ImageView avatarNo1;
    public TextView nameNo1;
    public TextView starNumNo1;
    public ImageView starIconNo1;
    public ImageView levelIconNo1;
    public ImageView countryIcon1;
    public ImageView avatarNo2;
    public TextView nameNo2;
    public TextView starNumNo2;
    public ImageView starIconNo2;
    public ImageView levelIconNo2;
    public ImageView countryIcon2;
    public ImageView avatarNo3;
    public TextView nameNo3;
    public TextView starNumNo3;
    public ImageView starIconNo3;
    public ImageView levelIconNo3;
    public ImageView countryIcon3;


    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false, so the container only supplies layout parameters; every other
        // method here reads the binding created here.
        binding = RankListBinding.inflate(inflater, container, false);
    }

    @Override
    public void lazyInit() {
        // the presenter attaches itself to this view
        new RankPresenterImpl(this);
        // A new request object on each lazyInit; with pageSize 50, a full first page gives 3
        // header entries and 47 list rows.
        rankRequest = new RankRequest();
        rankRequest.pageSize = 50;
        pageStateView.showLoading();
        page = 1;
        loadRankList();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        binding.rankRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created before the header is inflated because addHeaderView below needs
        // it.
        rankAdapter = new MaleRankAdapter(this);
        View headerView = getLayoutInflater().inflate(R.layout.header_item_rv_rank_list__act, null, false);
        //取出headerView中的children
        avatarNo1 = headerView.findViewById(R.id.iv_avatar);
        nameNo1 = headerView.findViewById(R.id.tv_name);
        starNumNo1 = headerView.findViewById(R.id.tv_StarNum);
        starIconNo1 = headerView.findViewById(R.id.iv_star);
        levelIconNo1 = headerView.findViewById(R.id.iv_levelNO1);
        countryIcon1 = headerView.findViewById(R.id.iv_country1);
        avatarNo2 = headerView.findViewById(R.id.iv_avatarNO2);
        nameNo2 = headerView.findViewById(R.id.tv_nameNO2);
        starNumNo2 = headerView.findViewById(R.id.tv_starNumNO2);
        starIconNo2 = headerView.findViewById(R.id.iv_starNO2);
        levelIconNo2 = headerView.findViewById(R.id.iv_levelNO2);
        countryIcon2 = headerView.findViewById(R.id.iv_country2);
        avatarNo3 = headerView.findViewById(R.id.iv_avatarNO3);
        nameNo3 = headerView.findViewById(R.id.tv_nameNO3);
        starNumNo3 = headerView.findViewById(R.id.tv_starNumNO3);
        starIconNo3 = headerView.findViewById(R.id.iv_starNO3);
        levelIconNo3 = headerView.findViewById(R.id.iv_levelNO3);
        countryIcon3 = headerView.findViewById(R.id.iv_country3);
        RelativeLayout rankNo1Layout = headerView.findViewById(R.id.rl_NO1);
        RelativeLayout rankNo2Layout = headerView.findViewById(R.id.rl_NO2);
        RelativeLayout rankNo3Layout = headerView.findViewById(R.id.rl_NO3);

        binding.rankRecycler.setAdapter(rankAdapter);
        // The header goes in as the adapter's header view, so it scrolls with the list rather than
        // staying fixed above it.
        rankAdapter.addHeaderView(headerView);
        rankList = new ArrayList<>();
        topThree = new ArrayList<>();
        // 下拉刷新
        binding.rankRefreshLayout.setBlinkRefreshListener(new ListRefreshListener(this));
        // 上拉加载
        binding.rankRefreshLayout.setBlinkLoadMoreEnabled(false);
        // pageStateView is assigned here because lazyInit and showRankList call it.
        pageStateView = binding.pageState;
        // Registers the refresh layout as the content view of pageStateView.
        pageStateView.contentViews = new View[]{binding.rankRefreshLayout};
        // Retry resets page to 1 so that the answer is handled as a fresh first page, which
        // rebuilds the header.
        pageStateView.setOnClickRefreshListener(() -> {
            pageStateView.showLoading();
            page = 1;
            loadRankList();
        });
    }

    @Override
    public void showRankList(List<ShortEntry> shortEntries) {
        // Ends whichever gesture, refresh or load-more, is still running, before any data is
        // handled, so its indicator stops even when shortEntries is null.
        if (binding.rankRefreshLayout.isRefreshing()) {
            binding.rankRefreshLayout.finishRefresh(true);
        }
        if (binding.rankRefreshLayout.isLoading()) {
            binding.rankRefreshLayout.finishLoadMore();
        }
        // A null list leaves both lists and the header unchanged, but the empty/content check at
        // the end still runs.
        if (shortEntries != null) {
            // Only page 1 resets the header. For example, 5 entries: indexes 0, 1 and 2 are taken
            // from the front in order, and 2 stay for rankList. With 2 entries, both go to
            // topThree and rankList stays empty. The caller's list is changed in place.
            if (page == 1) {
                rankList.clear();
                topThree.clear();
                if (shortEntries.size() > 2) {
                    for (int i = 0; i < 3; i++) {
                        // Index 0 is read and then removed, so the next entry shifts to index 0
                        // each time.
                        topThree.add(shortEntries.get(0));
                        shortEntries.remove(0);
                    }
                } else {
                    topThree.addAll(shortEntries);
                    shortEntries.clear();
                }
            }
            rankList.addAll(shortEntries);
            // The header is redrawn from topThree on every non-null answer. There is no case 0, so
            // an empty topThree leaves the header views as they were.
            switch (topThree.size()) {
                case 3:
                    // The same avatar placeholder drawable is passed for both image arguments.
                    ImageLoader.displayCachedCrossFade(getActivity(), topThree.get(0).link, avatarNo1, R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
                    ImageLoader.displayCachedCrossFade(getActivity(), topThree.get(1).link, avatarNo2, R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
                    ImageLoader.displayCachedCrossFade(getActivity(), topThree.get(2).link, avatarNo3, R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
                    nameNo1.setText(topThree.get(0).name);
                    nameNo2.setText(topThree.get(1).name);
                    nameNo3.setText(topThree.get(2).name);
                    // Concatenating with an empty string turns the numeric count into text for the
                    // TextView.
                    starNumNo1.setText(topThree.get(0).count + "");
                    starNumNo2.setText(topThree.get(1).count + "");
                    starNumNo3.setText(topThree.get(2).count + "");
                    starIconNo1.setVisibility(View.VISIBLE);
                    starIconNo2.setVisibility(View.VISIBLE);
                    starIconNo3.setVisibility(View.VISIBLE);
                    // Every header entry must carry a non-null owner, since ownerEmail is read
                    // without a check.
                    ImageLoader.displayInSupportActivity(getActivity(), topThree.get(0).owner.ownerEmail, levelIconNo1, R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
                    ImageLoader.displayInSupportActivity(getActivity(), topThree.get(1).owner.ownerEmail, levelIconNo2, R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
                    ImageLoader.displayInSupportActivity(getActivity(), topThree.get(2).owner.ownerEmail, levelIconNo3, R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
                    // Each entry's summary field is used as the image source for its country icon.
                    ImageLoader.displayPlainInFragment(this, topThree.get(0).summary, countryIcon1);
                    ImageLoader.displayPlainInFragment(this, topThree.get(1).summary, countryIcon2);
                    ImageLoader.displayPlainInFragment(this, topThree.get(2).summary, countryIcon3);
                    break;
                case 2:
                    ImageLoader.displayCachedCrossFade(getActivity(), topThree.get(0).link, avatarNo1, R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
                    ImageLoader.displayCachedCrossFade(getActivity(), topThree.get(1).link, avatarNo2, R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
                    nameNo1.setText(topThree.get(0).name);
                    nameNo2.setText(topThree.get(1).name);
                    starNumNo1.setText(topThree.get(0).count + "");
                    starNumNo2.setText(topThree.get(1).count + "");
                    starIconNo1.setVisibility(View.VISIBLE);
                    starIconNo2.setVisibility(View.VISIBLE);
                    ImageLoader.displayInSupportActivity(getActivity(), topThree.get(0).owner.ownerEmail, levelIconNo1, R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
                    ImageLoader.displayInSupportActivity(getActivity(), topThree.get(1).owner.ownerEmail, levelIconNo2, R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
                    ImageLoader.displayPlainInFragment(this, topThree.get(0).summary, countryIcon1);
                    ImageLoader.displayPlainInFragment(this, topThree.get(1).summary, countryIcon2);
                    // Blanks the third slot so that values from an earlier first page with three
                    // entries do not stay visible.
                    clearHeaderSlot(avatarNo3, nameNo3, starNumNo3, starIconNo3, levelIconNo3, countryIcon3);
                    break;
                case 1:
                    ImageLoader.displayCachedCrossFade(getActivity(), topThree.get(0).link, avatarNo1, R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
                    nameNo1.setText(topThree.get(0).name);
                    starNumNo1.setText(topThree.get(0).count + "");
                    starIconNo1.setVisibility(View.VISIBLE);
                    ImageLoader.displayInSupportActivity(getActivity(), topThree.get(0).owner.ownerEmail, levelIconNo1, R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
                    ImageLoader.displayPlainInFragment(this, topThree.get(0).summary, countryIcon1);
                    // With one entry, slots two and three are both blanked for the same reason.
                    clearHeaderSlot(avatarNo2, nameNo2, starNumNo2, starIconNo2, levelIconNo2, countryIcon2);
                    clearHeaderSlot(avatarNo3, nameNo3, starNumNo3, starIconNo3, levelIconNo3, countryIcon3);
                    break;
            }
            // Hands over the rows gathered so far; the first three entries never reach the
            // adapter.
            rankAdapter.setList(rankList);
        }
        // Empty only when both lists are empty, so one entry shown only in the header still counts
        // as content.
        if (rankList.size() == 0 && topThree.size() == 0) {
            pageStateView.showEmpty();
        } else {
            pageStateView.showContent();
        }
    }

    @Override
    public void showRankError(int code, String msg) {
        // Only a first-page failure replaces the content with the network error view.
        if (page == 1) {
            pageStateView.showNetworkError();
        }
        // The refresh and load-more indicators are stopped on failure just as on success.
        if (binding.rankRefreshLayout.isLoading()) {
            binding.rankRefreshLayout.finishLoadMore();
        }
        if (binding.rankRefreshLayout.isRefreshing()) {
            binding.rankRefreshLayout.finishRefresh(true);
        }
        // Logs the error code and message under a fixed tag and the number 1012.
        Tools.logError("RankGoddessFragment", "getMaleRankListFailed", 1012, "code:" + code + ", msg:" + msg);
    }

    /**
     * Puts one header slot back to placeholder state. It is static and changes only the views
     * passed to it. INVISIBLE keeps the star icon's space, so the slot's layout does not shift.
     */
    static void clearHeaderSlot(ImageView avatar, TextView name, TextView starNum, ImageView starIcon, ImageView levelIcon, ImageView country) {
        avatar.setImageResource(R.drawable.avatar_place_holder_visitor);
        name.setText("");
        starNum.setText("");
        starIcon.setVisibility(View.INVISIBLE);
        levelIcon.setImageResource(R.drawable.level_icon_place_holder);
        country.setImageDrawable(null);
    }


    /**
     * Copies page into the shared request and hands it to the presenter; the answer arrives later
     * through showRankList or showRankError.
     */
    public final void loadRankList() {
        rankRequest.page = page;
        presenter.requestRankList(rankRequest);
    }


}
