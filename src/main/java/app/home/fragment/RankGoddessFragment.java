/*
 * Shows a goddess rank list: the first three entries of page 1 fill a fixed header with avatar,
 * name, count, level and flag images, and the rest go to a linear list below it. lazyInit creates
 * the presenter and a 50-per-page request and loads page 1; pull-to-refresh and the error-state
 * retry also reload page 1. Results arrive through showGoddessList or onLoadFailed, which end the
 * refresh indicators and switch the PageStateView between loading, content, empty and network
 * error. goddessList and topThree are created in initView and shared by the response handler and
 * the click handlers.
 */
package app.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.PageStateView;
import com.selbetor.blink.android.home.activity.PersonalInfoActivity;

import app.home.presenter.RankGoddessPresenter;
import app.home.presenter.RankGoddessPresenterImpl;
import app.home.presenter.RankGoddessView;
import app.imageload.ImageLoader;
import app.mvp.presenter.BaseMvpFragment;
import app.model.request.PageRequest;
import app.model.response.Entry;
import app.ui.binding.RankListBinding;
import app.ui.home.adapter.FemaleRankAdapter;
import common.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc rank goddess fragment
 */
public class RankGoddessFragment extends BaseMvpFragment<RankListBinding, RankGoddessPresenter> implements RankGoddessView {

    /**
     * Built in lazyInit with pageSize 50; loadPage copies page into it before each request.
     */
    public PageRequest pageRequest;
    /**
     * Within this class page is only ever set to 1, so each response takes the page == 1 branch of
     * showGoddessList.
     */
    public int page = 1;

    public FemaleRankAdapter rankAdapter;

    public ImageView avatar1, avatar2, avatar3;
    public TextView name1, name2, name3;
    public TextView starNum1, starNum2, starNum3;
    public ImageView star1Icon, star2Icon, star3Icon;
    public ImageView levelNo1Icon, levelNo2Icon, levelNo3Icon;
    public ImageView country1Flag, country2Flag, country3Flag;


    /**
     * Entries shown below the header; this is the list given to rankAdapter.setList and indexed by
     * onItemClick.
     */
    public List<Entry> goddessList;
    /**
     * At most three leading entries of page 1, shown in header slots 1, 2 and 3 in order.
     */
    public List<Entry> topThree;
    public PageStateView pageState;

    @Override
    public void showGoddessList(List<Entry> records) {
        // Both indicators are ended before the null check, so even a null records list stops them.
        if (binding.rankRefreshLayout.isRefreshing()) {
            binding.rankRefreshLayout.finishRefresh(true);
        }
        if (binding.rankRefreshLayout.isLoading()) {
            binding.rankRefreshLayout.finishLoadMore();
        }

        if (records != null) {
            // On page 1 both lists are rebuilt. The loop removes index 0 three times, moving the
            // first three records out of records: with 50 records topThree gets 3 and goddessList
            // 47; with 2 records both go to topThree and goddessList stays empty.
            if (page == 1) {
                goddessList.clear();
                topThree.clear();
                if (records.size() > 2) {
                    for (int i = 0; i < 3; i++) {
                        topThree.add(records.get(0));
                        records.remove(0);
                    }
                } else {
                    topThree.addAll(records);
                    records.clear();
                }
            }
            // On later pages all records are appended below the existing list.
            goddessList.addAll(records);

            // Header slots above topThree.size() are cleared here so nothing from an earlier
            // call stays in them.
            if (topThree.size() < 3) {
                RankGoddessFragment2.clearHeaderSlot(avatar3, name3, starNum3, star3Icon, levelNo3Icon, country3Flag);
            }
            if (topThree.size() < 2) {
                RankGoddessFragment2.clearHeaderSlot(avatar2, name2, starNum2, star2Icon, levelNo2Icon, country2Flag);
            }
            if (topThree.size() < 1) {
                RankGoddessFragment2.clearHeaderSlot(avatar1, name1, starNum1, star1Icon, levelNo1Icon, country1Flag);
            }
            // Each case fills slots 1 to n for n entries, and the slots above n were cleared just
            // before.
            switch (topThree.size()) {
                case 0:
                    break;
                case 1:
                    ImageLoader.displayCachedCrossFade(getActivity(), topThree.get(0).link, avatar1,
                            R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
                    name1.setText(topThree.get(0).name);
                    starNum1.setText(topThree.get(0).count + "");
                    star1Icon.setVisibility(View.VISIBLE);
                    ImageLoader.displayInFragment(this, topThree.get(0).owner.ownerEmail, levelNo1Icon, R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
                    ImageLoader.displayPlainInFragment(this, topThree.get(0).summary, country1Flag);
                    break;
                case 2: {
                    ImageLoader.displayCachedCrossFade(getActivity(), topThree.get(0).link, avatar1,
                            R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
                    ImageLoader.displayCachedCrossFade(getActivity(), topThree.get(1).link, avatar2,
                            R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
                    name1.setText(topThree.get(0).name);
                    name2.setText(topThree.get(1).name);
                    starNum1.setText(topThree.get(0).count + "");
                    starNum2.setText(topThree.get(1).count + "");
                    star1Icon.setVisibility(View.VISIBLE);
                    star2Icon.setVisibility(View.VISIBLE);
                    ImageLoader.displayInFragment(this, topThree.get(0).owner.ownerEmail, levelNo1Icon, R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
                    ImageLoader.displayInFragment(this, topThree.get(1).owner.ownerEmail, levelNo2Icon, R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
                    ImageLoader.displayPlainInFragment(this, topThree.get(0).summary, country1Flag);
                    ImageLoader.displayPlainInFragment(this, topThree.get(1).summary, country2Flag);
                    break;
                }
                case 3: {
                    ImageLoader.displayCachedCrossFade(getActivity(), topThree.get(0).link, avatar1,
                            R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
                    ImageLoader.displayCachedCrossFade(getActivity(), topThree.get(1).link, avatar2,
                            R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
                    ImageLoader.displayCachedCrossFade(getActivity(), topThree.get(2).link, avatar3,
                            R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
                    name1.setText(topThree.get(0).name);
                    name2.setText(topThree.get(1).name);
                    name3.setText(topThree.get(2).name);
                    starNum1.setText(topThree.get(0).count + "");
                    starNum2.setText(topThree.get(1).count + "");
                    starNum3.setText(topThree.get(2).count + "");
                    star1Icon.setVisibility(View.VISIBLE);
                    star2Icon.setVisibility(View.VISIBLE);
                    star3Icon.setVisibility(View.VISIBLE);
                    ImageLoader.displayInSupportActivity(getActivity(), topThree.get(0).owner.ownerEmail, levelNo1Icon, R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
                    ImageLoader.displayInSupportActivity(getActivity(), topThree.get(1).owner.ownerEmail, levelNo2Icon, R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
                    ImageLoader.displayInSupportActivity(getActivity(), topThree.get(2).owner.ownerEmail, levelNo3Icon, R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
                    ImageLoader.displayPlainInFragment(this, topThree.get(0).summary, country1Flag);
                    ImageLoader.displayPlainInFragment(this, topThree.get(1).summary, country2Flag);
                    ImageLoader.displayPlainInFragment(this, topThree.get(2).summary, country3Flag);
                    break;
                }
            }

            rankAdapter.setList(goddessList);
        }

        // Runs even when records is null, in which case the state reflects whatever the lists
        // already held.
        if (goddessList.size() == 0 && topThree.size() == 0) {
            pageState.showEmpty();
        } else {
            pageState.showContent();
        }
    }


    @Override
    public void onLoadFailed(int code, String msg) {
        // Only a first-page failure swaps in the network error view; otherwise the existing rows
        // stay in place.
        if (page == 1) {
            pageState.showNetworkError();
        }
        if (binding.rankRefreshLayout.isLoading()) {
            binding.rankRefreshLayout.finishLoadMore();
        }
        if (binding.rankRefreshLayout.isRefreshing()) {
            binding.rankRefreshLayout.finishRefresh(true);
        }
        Tools.logError("RankGoddessFragment", "getGoddessListFailed", 1011, "code:" + code + ", msg:" + msg);
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = RankListBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(Bundle savedInstanceState, View parentView) {
        binding.rankRecycler.setLayoutManager(new LinearLayoutManager(context));
        rankAdapter = new FemaleRankAdapter(this);

        // Inflated without a parent because the view is added through rankAdapter.addHeaderView as the header.
        @SuppressLint("InflateParams")
        View headerView = getLayoutInflater().inflate(R.layout.header_item_rv_rank_list__act, null, false);
        avatar1 = headerView.findViewById(R.id.iv_avatar);
        name1 = headerView.findViewById(R.id.tv_name);
        starNum1 = headerView.findViewById(R.id.tv_StarNum);
        star1Icon = headerView.findViewById(R.id.iv_star);
        levelNo1Icon = headerView.findViewById(R.id.iv_levelNO1);
        country1Flag = headerView.findViewById(R.id.iv_country1);


        avatar2 = headerView.findViewById(R.id.iv_avatarNO2);
        name2 = headerView.findViewById(R.id.tv_nameNO2);
        starNum2 = headerView.findViewById(R.id.tv_starNumNO2);
        star2Icon = headerView.findViewById(R.id.iv_starNO2);
        levelNo2Icon = headerView.findViewById(R.id.iv_levelNO2);
        country2Flag = headerView.findViewById(R.id.iv_country2);

        avatar3 = headerView.findViewById(R.id.iv_avatarNO3);
        name3 = headerView.findViewById(R.id.tv_nameNO3);
        starNum3 = headerView.findViewById(R.id.tv_starNumNO3);
        star3Icon = headerView.findViewById(R.id.iv_starNO3);
        levelNo3Icon = headerView.findViewById(R.id.iv_levelNO3);
        country3Flag = headerView.findViewById(R.id.iv_country3);


        RelativeLayout rankNo1Layout = headerView.findViewById(R.id.rl_NO1);
        RelativeLayout rankNo2Layout = headerView.findViewById(R.id.rl_NO2);
        RelativeLayout rankNo3Layout = headerView.findViewById(R.id.rl_NO3);

        // Each slot opens a profile only when topThree has an entry for it, so taps on empty slots
        // do nothing; title is used as the user id.
        rankNo1Layout.setOnClickListener(v -> {
            if (topThree.size() >= 1) {
                openProfile(topThree.get(0).title);
            }
        });
        rankNo2Layout.setOnClickListener(v -> {
            if (topThree.size() >= 2) {
                openProfile(topThree.get(1).title);
            }
        });
        rankNo3Layout.setOnClickListener(v -> {
            if (topThree.size() >= 3) {
                openProfile(topThree.get(2).title);
            }
        });

        binding.rankRecycler.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(this::onItemClick);
        // Added through the adapter, the header scrolls with the list as its first item.
        rankAdapter.addHeaderView(headerView);
        // Created here so that showGoddessList and the header click handlers find them even before
        // the first response.
        goddessList = new ArrayList<>();
        topThree = new ArrayList<>();

        binding.rankRefreshLayout.setBlinkRefreshListener(new RankRefreshListener(this));
        // Load-more is off, so refresh, retry and lazyInit are the only shown callers of loadPage.
        binding.rankRefreshLayout.setBlinkLoadMoreEnabled(false);

        pageState = binding.pageState;
        // The refresh layout is the content that PageStateView swaps with its loading, empty and
        // error views.
        pageState.contentViews = new View[]{binding.rankRefreshLayout};
        // Retry shows the loading view and reloads page 1, the same request lazyInit makes.
        pageState.setOnClickRefreshListener(() -> {
            pageState.showLoading();
            page = 1;
            loadPage();
        });
    }


    @Override
    public void lazyInit() {
        // the presenter registers itself with this view
        new RankGoddessPresenterImpl(this);
        // loadPage reads pageRequest and presenter, so both must be set here before any loadPage
        // call.
        pageRequest = new PageRequest();
        pageRequest.pageSize = 50;
        pageState.showLoading();
        page = 1;
        loadPage();
    }

    public final void loadPage() {
        // The shared request object is updated in place, so it always carries the page current at
        // the time of the call.
        pageRequest.page = page;
        presenter.loadGoddessList(pageRequest);
    }

    public final void openProfile(String user_id) {
        PersonalInfoActivity.start(context, user_id);
    }

    /**
     * position indexes goddessList directly; this is the same list passed to rankAdapter.setList.
     */
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        String id = goddessList.get(position).title;
        PersonalInfoActivity.start(context, id);
    }
}
