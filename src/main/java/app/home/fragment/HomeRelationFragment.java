/*
 * Shows the followers list in a two-column grid with pull-to-refresh and load-more, but only after
 * a user-info check succeeds; that check's success calls autoRefresh, which starts the first page
 * request. Requests go through the presenter with an event string, and showRelationList or
 * showListError use that string to decide whether to replace or append rows and which indicator to
 * end. Row buttons start a say-hi request, open a chat screen, or check whether a voice or video
 * call is allowed, with popups for refusals. EventBus events update say-hi state, reload the list
 * or recheck user info, and the UserInfoManager and RequestManager calls are tagged with
 * toString() so onDestroyView can address them.
 */
package app.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.netease.nimlib.sdk.RequestCallback;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.home.activity.PersonalInfoActivity;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.call.util.CallUtils;
import app.call.util.PurchasePopups;
import app.callback.ResultCallback;
import app.mvp.presenter.BaseMvpFragment;
import app.model.response.Article;
import app.model.response.CountPair;
import app.model.response.FlagSet;
import app.model.response.PageList;
import app.model.response.TimedFlag;
import app.relation.presenter.RelationListPresenter;
import app.relation.presenter.RelationListPresenterImpl;
import app.relation.presenter.RelationListView;
import app.session.RequestManager;
import app.session.UserInfoManager;
import app.session.data.FeedRecord;
import app.session.data.ReportRecord;
import app.session.data.SayHiEvent;
import app.ui.binding.RefreshListBinding;
import app.ui.home.adapter.AnchorHomeAdapter;
import common.util.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 用户关系
 */

public class HomeRelationFragment extends BaseMvpFragment<RefreshListBinding, RelationListPresenter> implements RelationListView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Rows shown by the adapter; every click handler indexes adapter.getData() with the clicked
     * position.
     */
    public AnchorHomeAdapter adapter;
    /**
     * Next 1-based page for load-more; it is reset to 1 before each refresh and advanced in
     * showRelationList only when a page returns rows.
     */
    public int page = 1;
    /**
     * Created in initView; startCall and sayHi use it to show the popup chosen by a refusal code.
     */
    public PurchasePopups callSettingHelper;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = RefreshListBinding.inflate(inflater, container, false);
    }

    /**
     * initView can run again on the same instance after onDestroyView, but the matching unregister
     * call sits in onDestroy. The isRegistered check keeps register from running twice for one
     * fragment.
     */
    @Override
    public void initView(Bundle savedInstanceState, View parentView) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The presenter reports back through showRelationList and showListError on this fragment.
        presenter = new RelationListPresenterImpl(this);

        // 列表
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        binding.listView.setLayoutManager(layoutManager);
        adapter = new AnchorHomeAdapter(this);
        binding.listView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_relation);
        // Only clicks on these four child ids reach onItemChildClick, whose branches compare the
        // view id against the same four.
        adapter.addChildClickViewIds(R.id.iv_hi, R.id.iv_msg, R.id.iv_audio, com.luck.picture.lib.R.id.iv_video);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClick);

        callSettingHelper = new PurchasePopups(getActivity());

        // 下拉刷新
        // this fragment receives both the refresh and the load-more callbacks
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The content layout is what checkMembership and showListError show on failure, so tapping
        // it retries the check.
        binding.toolbarBinding.contentLayout.setOnClickListener(view -> checkMembership());

        // The list is not loaded here; checkMembership starts it through autoRefresh once user
        // info loads.
        checkMembership();  // ## 检查是否为Membership

    }

    /**
     * The adapter parameter shadows the field, so rows are read through this.adapter and indexed
     * by the clicked position.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_hi) {
            sayHi(this.adapter.getData().get(position));
        } else if (view.getId() == R.id.iv_msg) {
            TalkActivity.start(getContext(), this.adapter.getData().get(position));
        } else if (view.getId() == R.id.iv_audio) {
            startCall(this.adapter.getData().get(position), "voiceChat");
        } else if (view.getId() == com.luck.picture.lib.R.id.iv_video) {
            startCall(this.adapter.getData().get(position), "videoChat");
        }
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // titleText is passed as the user id for the profile screen, the same field sayHi sends
        // and SayHiEvent matches on.
        PersonalInfoActivity.start(getContext(), this.adapter.getData().get(position).titleText);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Reset before the request so that a refresh returning rows leaves page at 2 for the next
        // load-more.
        page = 1;
        requestList(page, 30, "refresh");
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // Uses page as left by the last non-empty response: after a refresh that returned rows,
        // page is 2, so this asks for page 2 with 30 rows.
        requestList(page, 30, "loadMore");
    }

    /**
     * showRelationList reads the event back from PageList.cursor and showListError receives it as
     * event, which is how each handler knows which indicator to end.
     */
    public final void requestList(int page, int size, String event) {
        presenter.loadPage(page, size, "followers", event);
    }

    @Override
    public void showRelationList(PageList pageList) {
        // A null page list ends the refresh or load-more indicator, then returns before touching
        // views or page.
        if (pageList.pages == null) {
            if ("refresh".equals(pageList.cursor)) {
                binding.refreshLayout.finishRefresh(false);
            } else if ("loadMore".equals(pageList.cursor)) {
                binding.refreshLayout.finishLoadMore(false);
            }
            return;
        }
        // A successful response always shows the list and hides the retry layout, undoing what
        // showListError did after a failed refresh.
        binding.listView.setVisibility(View.VISIBLE);
        binding.toolbarBinding.contentLayout.setVisibility(View.GONE);
        // Page advances only on non-empty results, so an empty load-more leaves page unchanged and
        // the next load-more asks for the same page again.
        if (pageList.pages.size() > 0) {
            page++;
        }
        // Refresh replaces all rows and load-more appends; any other cursor value changes no rows
        // and ends no indicator.
        if (pageList.cursor.equals("refresh")) {
            binding.refreshLayout.finishRefresh(true);
            adapter.setList(pageList.pages);
        } else if (pageList.cursor.equals("loadMore")) {
            binding.refreshLayout.finishLoadMore();
            adapter.addData(pageList.pages);
        }
    }

    @Override
    public void showListError(String event, int code, String msg) {
        // A failed refresh hides the list and shows the retry layout; a failed load-more keeps the
        // current rows visible.
        if (event.equals("refresh")) {
            binding.refreshLayout.finishRefresh(false);
            binding.toolbarBinding.contentLayout.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.GONE);
        } else if (event.equals("loadMore")) {
            binding.refreshLayout.finishLoadMore();
            binding.toolbarBinding.contentLayout.setVisibility(View.GONE);
            binding.listView.setVisibility(View.VISIBLE);
        }
        Tools.logError("HomeRelationFragment", "getRelationList", 1017, "code: " + code + ", msg: " + msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHiEvent(SayHiEvent event) {
        if (adapter == null) {
            return;
        }
        // Every row whose titleText equals the target is updated, so duplicate rows for one user
        // all change; the "sayHi" payload is passed to the adapter with each per-row update.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getItem(i).titleText.equals(event.targetUserId)) {
                adapter.getItem(i).canSayHi = true;
                adapter.notifyItemChanged(i, "sayHi");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRelationEvent(FeedRecord feedRecord) {
        // Any FeedRecord event restarts the list from page 1 as a refresh, replacing all rows.
        page = 1;
        requestList(page, 30, "refresh");
    }

    // VIP pay
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(ReportRecord vipEvent) {
        binding.headerBinding.rootView.setVisibility(View.VISIBLE);// ## 加载进度条
        // toString() is the tag that onDestroyView passes to cancel and clearCallbacks.
        // The loading view is hidden on both outcomes.
        UserInfoManager.getInstance().loadUserInfoFor(toString(), new ResultCallback<TimedFlag>() {
            @Override
            public void onError(int code, String message) {
                binding.headerBinding.rootView.setVisibility(View.GONE);
                Tools.logError("HomeRelatingFragment", "getVipAfterRecharge", 1004, message);
            }

            @Override
            public void onSuccess(TimedFlag data) {
                binding.headerBinding.rootView.setVisibility(View.GONE);// ## 隐藏进度条
                if (adapter != null) {
                    boolean isMember = data.flag;
                    // All rows are rebound once the reload succeeds; isMember is read but the
                    // rebind does not depend on it.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    // ## 检查是否为membership
    public final void checkMembership() {
        // Runs from initView and from taps on the content layout; on failure the whole refresh
        // layout is hidden and the content layout stays as the tap target for another try.
        binding.headerBinding.rootView.setVisibility(View.VISIBLE);// ## 加载进度条
        UserInfoManager.getInstance().loadUserInfoFor(toString(), new ResultCallback<TimedFlag>() {
            @Override
            public void onError(int code, String message) {
                binding.headerBinding.rootView.setVisibility(View.GONE);// ## 隐藏进度条
                binding.toolbarBinding.contentLayout.setVisibility(View.VISIBLE);
                binding.refreshLayout.setVisibility(View.GONE);
                Tools.logError("HomeRelationFragment", "isMember", 1004, "code: " + code + ", msg: " + message);
            }

            @Override
            public void onSuccess(TimedFlag data) {
                binding.headerBinding.rootView.setVisibility(View.GONE);// ## 隐藏进度条
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.toolbarBinding.contentLayout.setVisibility(View.GONE);
                boolean isMember = data.flag;
                adapter.notifyDataSetChanged();
                // autoRefresh fires onRefresh on this fragment, which resets page to 1 and
                // requests the first 30 followers.
                binding.refreshLayout.autoRefresh(); // ## 刷新数据
            }
        });
    }

    // ### start a voice or video call
    public final void startCall(Article dto, String callType) {
        showLoading();
        // The row's dateText is sent with callType for the check, and the same callType string
        // later chooses which call to start.
        RequestManager.getInstance().fetchMember(this.toString(), dto.dateText, callType, new RequestManager.MemberCallback() {
            @Override
            public void onError(int code, String msg) {
                dismissLoading();
                Tools.showToast(R.string.check_allow_call_error);
                Tools.logError("PersonalInfoActivity", "onAllowCallError", 1008, "code:" + code + ", msg:" + msg);
            }

            @Override
            public void onResultCode(int code) {
                dismissLoading();
                // Result code 2 shows popup 1 and code 1 shows popup 2; any other code is only
                // logged.
                if (code == 2) {
                    callSettingHelper.showPopup(1);
                } else if (code == 1) {
                    callSettingHelper.showPopup(2);
                }
                Tools.logError("HomeRelationFragment", "onAllowCallFailed", 1007, "type:" + code);
            }

            @Override
            public void onSuccess(FlagSet data) {
                dismissLoading();
                // Only "videoChat" and "voiceChat" start a call; these are the two values
                // onItemChildClick passes.
                if (callType.equals("videoChat"))
                    CallUtils.startVideoCall(HomeRelationFragment.this.getActivity(), dto);
                else if (callType.equals("voiceChat"))
                    CallUtils.startAudioCall(HomeRelationFragment.this.getActivity(), dto);
            }
        });
    }

    public final void sayHi(Article dto) {
        showLoading();
        // The row's titleText identifies the target for this request, while the success path sends
        // the IM greeting to dateText.
        RequestManager.getInstance().requestDetail(this.toString(), dto.titleText, new RequestManager.DetailCallback() {
            @Override
            public void onError(int code, String msg) {
                dismissLoading();
                // Code 14 shows popup 1, code 27 marks the user's rows locally as already greeted,
                // and anything else shows a failure toast; every case is logged.
                if (code == 14) {
                    callSettingHelper.showPopup(1);
                } else if (code == 27) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getItem(i).titleText.equals(dto.titleText)) {
                            adapter.getItem(i).canSayHi = true;
                            // getViewByPosition can return null for a row with no bound view, so
                            // the icon swap is guarded and only the canSayHi flag is certain to
                            // change.
                            ImageView ivHi = (ImageView) adapter.getViewByPosition(i, R.id.iv_hi);
                            ImageView ivMsg = (ImageView) adapter.getViewByPosition(i, R.id.iv_msg);
                            if (ivHi != null && ivMsg != null) {
                                ivHi.setVisibility(View.GONE);
                                ivMsg.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    Tools.showToast(R.string.hi_failed);
                }
                Tools.logError("HomeRelationFragment", "onSayHiError", 1006, "code:" + code + ",msg:" + msg);
            }

            @Override
            public void onSuccess2(CountPair data) {
                dismissLoading();
                Tools.showToast(R.string.hi_suc);
                // This fragment is registered, so getHiEvent receives this event and marks and
                // rebinds the matching rows.
                EventBus.getDefault().post(new SayHiEvent(dto.titleText));

                // The IM greeting goes to dateText with countryName; its outcome is only logged
                // and does not undo the success toast.
                CallUtils.sendTextMessage(dto.dateText, getString(R.string.hi), dto.countryName, false, new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                    }

                    @Override
                    public void onFailed(int i) {
                        Tools.logError("HomeRelationFragment", "sendHiIM", 1005, "im response code:" + i);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        Tools.logError("HomeRelationFragment", "sendHiIM", 1005, (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) ? throwable.getMessage() : "no message");
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // toString() is the tag given to every UserInfoManager and RequestManager call in this
        // class, so these two calls address the requests this instance started.
        UserInfoManager.getInstance().cancel(this.toString());
        RequestManager.getInstance().clearCallbacks(this.toString());
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in initView, so the subscription lasts from the first
        // view creation until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
