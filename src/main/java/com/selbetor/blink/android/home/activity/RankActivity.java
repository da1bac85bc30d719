/*
 * Hosts two ranking lists as fragments in one container, along with two popups about ranking. The
 * tab views call onClick, which updates their selected state and text colours and then calls
 * switchTab. switchTab hides the fragment of the current tab and shows or adds the fragment of the
 * new tab. Fragments are found again by a tag made from the tab index. currentTab is the state
 * shared across these calls, and it starts at -1 so that the first switch has nothing to hide.
 */
package com.selbetor.blink.android.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;
import app.ui.binding.FramedItemBinding;
import app.session.AppInfo;
import app.popup.AnchoredPopup;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.profile.popup.RankPopupCallback;
import app.home.fragment.RankGoddessFragment;
import app.home.fragment.RankGoddessFragment2;
import com.selbetor.blink.android.ranking.mvp.RankPresenter;
import com.selbetor.blink.android.ranking.mvp.RankView;

public class RankActivity extends BaseMvpActivity implements RankView, View.OnClickListener, AnchoredPopup.PopupCreateCallback {
    /**
     * Index of the tab whose fragment is showing; -1 means no fragment has been shown yet.
     */
    public int currentTab = -1;

    public TextView goddessTab;
    public TextView maleGodTab;

    public AnchoredPopup rankRulePopup;
    public AnchoredPopup myRankingPopup;

    @Override
    public ViewBinding createBinding() {
        return FramedItemBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        goddessTab = ((FramedItemBinding) binding).titleText;
        maleGodTab = ((FramedItemBinding) binding).subtitleText;
        goddessTab.setOnClickListener(this);
        maleGodTab.setOnClickListener(this);
        goddessTab.setSelected(true);
        switchTab(0);
        ((FramedItemBinding) binding).icon.setOnClickListener(this);
        ((FramedItemBinding) binding).leftFrame.setOnClickListener(this);
        ((FramedItemBinding) binding).rightFrame.setOnClickListener(this);
        // The rule popup gets this activity as its create callback, and onPopupCreated does
        // nothing, so the popup shows its layout unchanged.
        rankRulePopup = new AnchoredPopup(this, R.layout.rank_rule_pop, AppInfo.dpToPx(this, 95), this);
        ((FramedItemBinding) binding).countText.setOnClickListener(view -> rankRulePopup.showAsDropDown(((FramedItemBinding) binding).countText, true, 0, AppInfo.dpToPx(this, 6)) );

        // The ranking popup uses a RankPopupCallback, which gets this activity; getMyRankingPopup
        // gives other code access to this popup.
        myRankingPopup = new AnchoredPopup(this, R.layout.my_ranking_pop, AppInfo.dpToPx(this, 278), new RankPopupCallback(this));
    }

    @Override
    public void onPopupCreated(View widget, final PopupWindow popup) {
    }

    /**
     * Does nothing when newTab already equals currentTab. This stops a repeated tap from adding a
     * second fragment or hiding the one that is showing.
     */
    public final void switchTab(int newTab) {
        if (newTab != currentTab) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // With currentTab still -1 there is no previous tag to look up, so nothing is hidden.
            Fragment prev = (currentTab < 0)
                    ? null
                    : getSupportFragmentManager().findFragmentByTag(getFragmentTag(currentTab));
            if (prev != null) {
                transaction.hide(prev);
            }

            // Hiding and showing, instead of replacing, keeps every fragment created so far in the
            // manager. A later switch can then find it by tag and show it again.
            Fragment curr = getSupportFragmentManager().findFragmentByTag(getFragmentTag(newTab));
            if (curr == null) {
                     // Tab 1 gets RankGoddessFragment2; tab 0 and any other index get
                     // RankGoddessFragment.
                     curr = (newTab != 0)
                            ? (newTab != 1) ? new RankGoddessFragment() : new RankGoddessFragment2()
                            : new RankGoddessFragment();
                transaction.add(R.id.fl_content, curr, getFragmentTag(newTab));
            } else {
                transaction.show(curr);
            }
            transaction.commit();
            // Updated only after commit, so the next call hides the fragment that was just shown.
            currentTab = newTab;
        }
    }

    public final String getFragmentTag(int newTab) {
        // For example, tab 1 maps to "RankActivityFragment_1". The add and the later lookups must
        // use this same tag to find the fragment again.
        return "RankActivityFragment_" + newTab;
    }

    @Override
    public void initData() {
        new RankPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab case first sets the selection and colours of both tabs, then calls switchTab
        // with that tab's index.
        switch (v.getId()) {
            case R.id.tv_Goddess:
                goddessTab.setSelected(true);
                maleGodTab.setSelected(false);
                goddessTab.setTextColor(getResources().getColor(R.color.mFF00FF));
                maleGodTab.setTextColor(Color.WHITE);
                switchTab(0);
                break;
            case R.id.tv_MaleGod:
                goddessTab.setSelected(false);
                maleGodTab.setSelected(true);
                goddessTab.setTextColor(Color.WHITE);
                maleGodTab.setTextColor(getResources().getColor(R.color.mFF00FF));
                switchTab(1);
                break;
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.ll_windowTop:
            case R.id.ll_windowBottom:
                // Both window ids open the same ranking popup, centred on the root view.
                myRankingPopup.showAtLocation(binding.getRoot(), true, Gravity.CENTER, 0, 0);
                break;
        }
    }

    public static AnchoredPopup getMyRankingPopup(RankActivity rankActivity) {
        return rankActivity.myRankingPopup;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RankActivity.class));
    }
}
