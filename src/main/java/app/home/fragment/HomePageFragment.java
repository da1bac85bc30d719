/*
 * Shows a paged two-column grid of user cards filtered by country, with a horizontal country strip
 * and a drop-down popup that share one country list. lazyInit starts the chain by asking the
 * presenter for the VIP state. onFollowUpdated then requests countries, onCountriesLoaded picks
 * the filter and calls refreshList, and onListLoaded applies pages to userAdapter. selectedCountry
 * and pageNumber are shared with HomeRefreshListener, which issues the refresh and load-more
 * requests. Requests and user-info lookups are keyed by toString(), so onDestroyView can drop them
 * together along with the event-bus registration.
 */
package app.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.flowlayout.FlowLayoutManager;
import com.netease.nimlib.sdk.RequestCallback;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;
import com.selbetor.blink.android.common.view.PageStateView;
import com.selbetor.blink.android.home.activity.PersonalInfoActivity;
import app.shop.ui.VipActivity2;
import com.selbetor.blinkchat.ui.TalkActivity;

import common.util.Tools;

import app.mvp.presenter.BaseMvpFragment;
import app.user.UserManager;
import app.callback.ResultCallback;
import app.session.AppInfo;
import app.session.RequestManager;
import app.session.UserInfoManager;
import app.popup.AnchoredPopup;
import app.model.request.ListRequest;
import app.model.response.Article;
import app.model.response.ArticlePage;
import app.model.response.CountPair;
import app.model.response.CountryInfo;
import app.model.response.FlagSet;
import app.model.response.TimedFlag;
import app.ui.binding.HomepageBinding;
import app.session.data.CodedMessage;
import app.session.data.ReportRecord;
import app.session.data.SayHiEvent;
import app.ui.home.adapter.AnchorHomeAdapter;
import app.ui.home.adapter.CountryAdapter;
import app.ui.home.adapter.PopCountryAdapter;
import app.home.presenter.HomePresenter;
import app.home.presenter.HomePresenterImpl;
import app.home.presenter.HomeView;
import app.call.util.CallUtils;
import app.call.util.PurchasePopups;
import app.decoration.SpacingDecoration;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends BaseMvpFragment<HomepageBinding, HomePresenter> implements
        HomeView, View.OnClickListener, AnchoredPopup.PopupCreateCallback {

    public BlinkRefreshLayout refreshLayout;
    public PageStateView pageStateView;
    public CountryAdapter topAdapter;
    public AnchorHomeAdapter userAdapter;
    public PopCountryAdapter countryAdapter;
    public RecyclerView topRecyclerView;
    public RecyclerView userRecyclerView;

    /**
     * Built in lazyInit with this fragment as its creation callback, so countryAdapter exists only
     * after onPopupCreated has run.
     */
    public AnchoredPopup countryPopup;
    public String countryCode;
    public PurchasePopups rechargeDialog;
    /**
     * Next page to request on load-more. It is reset to 1 on each refresh and advanced in
     * onListLoaded only when a non-empty page arrives for the current country.
     */
    public int pageNumber = 1;
    /**
     * Country code sent with list requests; an empty string matches the All entry and means no
     * country filter.
     */
    public String selectedCountry = "";

    // Non-VIP users are sent to the VIP page; VIP users switch the country filter.
    public static void onCountryChosen(HomePageFragment fragment, boolean isVip, String country, int position) {
        if (!isVip) {
            VipActivity2.start(fragment.context);
        } else {
            // Both adapters receive the same list in onCountriesLoaded, so a position from the
            // popup also points at the same country in the top strip. The popup is dismissed even
            // when the tap came from the strip.
            fragment.topRecyclerView.smoothScrollToPosition(position);
            fragment.countryPopup.popupWindow.dismiss();
            fragment.setCountryFilter(country);
            fragment.refreshList();
        }
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = HomepageBinding.inflate(inflater, container, false);

    }


    @Override
    public void lazyInit() {

        // the presenter binds itself to this view
        new HomePresenterImpl(this);
        countryPopup = new AnchoredPopup(getActivity(), R.layout.pop_country_select_home_fg, this);
        // The user's own country; onCountriesLoaded preselects it when it appears in the loaded
        // list.
        countryCode = UserManager.getInstance().getCountry();


        pageStateView.showLoading();
        // Needs the presenter created a few lines above; the rest of the loading chain continues
        // from the presenter's callbacks.
        presenter.loadVipState();


    }


    /**
     * After a recharge event, reloads the user's info and redraws the grid. If the returned flag
     * is set, the filter is reset to All and the list is reloaded from page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(ReportRecord event) {

        UserInfoManager.getInstance().loadUserInfoFor(toString(), new ResultCallback() {
            @Override
            public void onError(int errorCode, String message) {
                Tools.logError("HomePageFragment", "getVipAfterRecharge", 1004, "code: " + errorCode + ", msg: " + message);
            }

            @Override
            public void onSuccess(Object result) {
                TimedFlag info = (TimedFlag) result;
                userAdapter.notifyDataSetChanged();

                if (info.flag) {

                    setCountryFilter("");

                    refreshList();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBlockPersonEvent(CodedMessage event) {

        if (userAdapter != null) {

            List<Article> list = userAdapter.getData();

            // Removes every card whose titleText equals the blocked id, duplicates included.
            // Removing through the iterator avoids a ConcurrentModificationException on the
            // adapter's backing list.
            for (Iterator<Article> it = list.iterator(); it.hasNext(); ) {
                Article orderList = it.next();
                if (orderList.titleText.equals(event.message)) {
                    it.remove();
                }
            }
            userAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks each matching card as greeted and notifies it with the sayHi payload so the adapter
     * can apply a partial update to that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHiEvent(final SayHiEvent event) {
        if (userAdapter != null) {
            for (int i = 0; i < userAdapter.getData().size(); i++) {
                if (userAdapter.getItem(i).titleText.equals(event.targetUserId)) {
                    userAdapter.getItem(i).canSayHi = true;
                    userAdapter.notifyItemChanged(i, "sayHi");
                }

            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        refreshLayout = binding.refreshLayout;
        topRecyclerView = binding.countryList;
        topAdapter = new CountryAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        topRecyclerView.setLayoutManager(layoutManager);
        topRecyclerView.setAdapter(topAdapter);
        // Strip taps first load the user's info; CountryVipCallback then either opens the VIP page
        // or applies the tapped country.
        topAdapter.clickListener = (itemView, viewId, countryInfo, position) -> {

            {
                UserInfoManager.getInstance().loadUserInfoFor(toString(), new CountryVipCallback(this, position));
            }

        };

        userRecyclerView = binding.anchorList;
        userRecyclerView.setItemViewCacheSize(6);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        userRecyclerView.setLayoutManager(gridLayoutManager);
        userAdapter = new AnchorHomeAdapter(this);
        userRecyclerView.setAdapter(userAdapter);
        userAdapter.addChildClickViewIds(R.id.iv_hi, R.id.iv_msg, R.id.iv_audio, com.luck.picture.lib.R.id.iv_video);
        userAdapter.setOnItemChildClickListener(this::onItemChildClick);
        userAdapter.setOnItemClickListener(this::onItemClick);


        // Pull-to-refresh and load-more go through HomeRefreshListener, which reads
        // selectedCountry and pageNumber from this fragment.
        refreshLayout.setBlinkRefreshListener(new HomeRefreshListener(this));

        pageStateView = binding.pageStateView;
        // Views that pageStateView treats as the page content.
        pageStateView.contentViews = new View[]{refreshLayout, binding.countryLayout};
        pageStateView.setOnClickRefreshListener(new PageRetryListener(this));

        rechargeDialog = new PurchasePopups(getActivity());

        binding.countryChangeImage.setOnClickListener(this);

        // Registered here and unregistered in onDestroyView, so the three @Subscribe handlers
        // receive events only between those two points.
        EventBus.getDefault().register(this);
    }

    /**
     * Sends a greeting to the card's user, identified by titleText. On success it posts a
     * SayHiEvent, which getHiEvent receives to flip the card's state. It then sends the greeting
     * text as a chat message to item.dateText, and chat failures are only logged.
     */
    public final void sayHi(final Article item) {
        showLoading();
        RequestManager.getInstance().requestDetail(toString(), item.titleText, new RequestManager.DetailCallback() {
            @Override
            public void onSuccess2(CountPair countPair) {

                dismissLoading();
                Tools.showToast( R.string.hi_suc);
                EventBus.getDefault().post(new SayHiEvent(item.titleText));

                CallUtils.sendTextMessage(item.dateText,getString(R.string.hi), item.countryName,false,new RequestCallback() {
                    @Override
                    public void onSuccess(Object param) {

                    }

                    @Override
                    public void onFailed(int code) {
                        Tools.logError("HomePageFragment", "sendHiIM", 1005, "im response code:" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Tools.logError("HomePageFragment", "sendHiIM", 1005, exception != null && !TextUtils.isEmpty(exception.getMessage()) ? exception.getMessage() : "no message");
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

                dismissLoading();

                // Code 14 opens the recharge popup in mode 1. Code 27 marks the card as greeted
                // and swaps the hi icon for the message icon. getViewByPosition returns null for
                // rows not bound on screen, so those rows only get the flag. Any other code shows
                // a failure toast, and every code is logged.
                if (errorCode == 14) {
                    rechargeDialog.showPopup(1);
                } else if (errorCode == 27) {

                    for (int i = 0; i < userAdapter.getData().size(); i++) {
                        if (userAdapter.getItem(i).titleText.equals(item.titleText)) {
                            userAdapter.getItem(i).canSayHi = true;
                            ImageView ivHi = (ImageView) userAdapter.getViewByPosition(i, R.id.iv_hi);
                            ImageView ivMsg = (ImageView) userAdapter.getViewByPosition(i, R.id.iv_msg);
                            if (ivHi != null && ivMsg != null) {
                                ivHi.setVisibility(View.GONE);
                                ivMsg.setVisibility(View.VISIBLE);
                            }
                        }
                    }


                } else {
                    Tools.showToast(R.string.hi_failed);
                }

                Tools.logError("HomePageFragment", "onSayHiError", 1006, "code:" + errorCode + ",msg:" + errorMessage);
            }
        });
    }

    /**
     * Asks the server whether a call of the given type to item.dateText is allowed before starting
     * it. Only the exact strings videoChat and voiceChat start a call; any other type just
     * dismisses the loading view.
     */
    public final void startCall(final Article item, final String type) {
        showLoading();
        RequestManager.getInstance().fetchMember(toString(), item.dateText, type, new RequestManager.MemberCallback() {

            @Override
            public void onSuccess(FlagSet isFreeMember) {
                dismissLoading();
                if (type.equals("videoChat")) {
                    CallUtils.startVideoCall(getActivity(), item);
                } else if (type.equals("voiceChat")) {
                    CallUtils.startAudioCall(getActivity(), item);
                }
            }

            @Override
            public void onResultCode(int code) {
                dismissLoading();
                // Result code 2 opens the recharge popup in mode 1 and code 1 opens mode 2. Other
                // codes show no popup but are still logged.
                if (code == 2) {
                    rechargeDialog.showPopup(1);
                } else if (code == 1) {
                    rechargeDialog.showPopup(2);
                }

                Tools.logError("HomePageFragment", "onAllowCallFailed", 1007, "type:" + code);
            }

            @Override
            public void onError(int errorCode, String message) {
                dismissLoading();
                Tools.showToast(R.string.check_allow_call_error);
                Tools.logError("HomePageFragment", "onAllowCallError", 1008, "code:" + errorCode + ", msg:" + message);
            }
        });
    }


    /**
     * Redraws the grid and requests the country list in the app language, forwarding info.flag
     * with that request.
     */
    @Override
    public void onFollowUpdated(TimedFlag info) {
        userAdapter.notifyDataSetChanged();
        presenter.loadCountries(AppInfo.getLanguage(), info.flag);
    }

    @Override
    public void onCountriesLoaded(List<CountryInfo> loadManager, boolean showAll) {

        // Prepends an All entry with an empty code, which matches the empty selectedCountry used
        // for no filter. The passed list itself is changed and then shared by both adapters.
        loadManager.add(0, new CountryInfo(getResources().getString(R.string.All), "", ""));
        countryAdapter.setItems(loadManager);
        topAdapter.setItems(loadManager);

        if (showAll) {
            setCountryFilter("");
        } else {

            String CountryId = "";
            // Keeps the user's country only if it appears in the list; otherwise CountryId stays
            // empty and All is selected. For example, with countryCode "FR" and no FR entry in the
            // list, the filter becomes "".
            for (CountryInfo country : countryAdapter.items) {
                if (country.code.equals(countryCode)) {
                    CountryId = country.code;
                }
            }
            setCountryFilter(CountryId);
        }
        refreshList();
    }

    /**
     * selectedCountry is always updated. The highlight in the adapters changes only once both the
     * popup adapter and the strip exist, so calls made before onPopupCreated change just the
     * request filter.
     */
    public final void setCountryFilter(String countryId) {
        selectedCountry = countryId;
        if (countryAdapter != null && topRecyclerView != null) {

            countryAdapter.selectedCode = countryId;
            countryAdapter.notifyDataSetChanged();

            topAdapter.selectedCode = countryId;
            topAdapter.notifyDataSetChanged();
        }
    }



    public final void refreshList() {
        // If the layout is refreshing, loading, or has just finished either, page 1 is requested
        // directly with the refresh cursor. Otherwise autoRefresh is left to start the refresh
        // itself.
        if (refreshLayout.getState() == RefreshState.Refreshing ||
                refreshLayout.getState() == RefreshState.Loading ||
                refreshLayout.getState() == RefreshState.LoadFinish || refreshLayout.getState() == RefreshState.RefreshFinish) {
            pageNumber = 1;
            requestPage(selectedCountry,1, "refresh");
        } else {
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Responses for a country other than selectedCountry are not applied, so a late page from a
     * previous filter cannot mix into the list. The refresh or load indicator is still finished
     * either way.
     */
    @Override
    public void onListLoaded(ArticlePage page, ListRequest r) {

        // Example: after a refresh returns page 1 with 30 items, pageNumber becomes 2 and the next
        // load-more asks for page 2. An empty or null page leaves it unchanged, so the next
        // load-more asks for the same page again.
        if (selectedCountry.equals(r.country) && page.articles != null && page.articles.size() > 0) {
            pageNumber++;
        }

        // A refresh cursor replaces the list and a load cursor appends to it; any other value
        // changes nothing here.
        if ("refresh".equals(page.cursor)) {

            if (selectedCountry.equals(r.country)) {
                userAdapter.setList(page.articles);
            }

            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(true);
            }
        } else if ("load".equals(page.cursor)) {

            if (selectedCountry.equals(r.country)) {
                userAdapter.addData(page.articles);
            }

            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadMore();
            }
        }

    }

    @Override
    public void onShowError() {
        pageStateView.showContent();
    }

    @Override
    public void onPageLoading() {
        pageStateView.showNetworkError();
    }

    @Override
    public void onPageLoadFinished() {

        pageStateView.showEmpty();
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void finishLoadMore() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Builds a request for 30 items for the given country and page, and hands the cursor string to
     * the presenter alongside it.
     */
    public void requestPage(String country, int page, String cursor) {
        ListRequest r = new ListRequest();
        r.country = country;
        r.page = page;
        r.pageSize = 30;
        presenter.loadList(r, cursor);
    }

    public void onClick(View view) {

        if (view.getId() == R.id.iv_countryChange) {
            // Drops the popup below the change-country image with a 6 dp vertical offset converted
            // to pixels.
            countryPopup.showAsDropDown(binding.countryChangeImage, true, 0, AppInfo.dp2px(context, 6.0f));
        }
    }

    /**
     * Runs when the popup's layout is built. It sets up the flowing country list with 8 dp spacing
     * and creates countryAdapter, which setCountryFilter and onCountryChosen rely on.
     */
    @Override
    public void onPopupCreated(View contentView, PopupWindow popupWindow) {
        RecyclerView rvCountryFilter = contentView.findViewById(R.id.rv_countrySelect);
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        rvCountryFilter.addItemDecoration(new SpacingDecoration(AppInfo.dp2px(context, 8.0f)));
        rvCountryFilter.setLayoutManager(layoutManager);
        countryAdapter = new PopCountryAdapter(this);
        rvCountryFilter.setAdapter(countryAdapter);
        // Popup taps load the user's info first; CountrySelectVipCallback then resolves the tapped
        // position against this adapter.
        countryAdapter.clickListener = (itemView, viewId, item, position) -> {

            {
                UserInfoManager.getInstance().loadUserInfoFor(toString(), new CountrySelectVipCallback(this, position));
            }

        };

    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int id) {
        PersonalInfoActivity.start(getContext(), userAdapter.getData().get(id).titleText);
    }

    /**
     * Dispatches taps on a card's hi, message, audio and video icons; id is the adapter position
     * of the card.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int id) {

        if (view.getId() == R.id.iv_hi) {

            sayHi(userAdapter.getData().get(id));

        } else if (view.getId() == R.id.iv_msg) {

            TalkActivity.start(getContext(), userAdapter.getData().get(id));

        } else if (view.getId() == R.id.iv_audio) {

            startCall(userAdapter.getData().get(id), "voiceChat");

        } else if (view.getId() == com.luck.picture.lib.R.id.iv_video) {

            startCall(userAdapter.getData().get(id), "videoChat");

        }
    }

    @Override
    public void onDestroyView() {

        // Uses the same toString() key passed with every request in this fragment, so pending
        // callbacks do not reach a destroyed view.
        RequestManager.getInstance().clearCallbacks(toString());
        EventBus.getDefault().unregister(this);
        UserInfoManager.getInstance().cancel(toString());

        super.onDestroyView();
    }
}
