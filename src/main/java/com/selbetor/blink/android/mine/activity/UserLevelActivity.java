/*
 * Shows the user's level as an icon, a title, a progress bar and a non-scrolling table of level
 * ranges. initView sets up the list and its adapter, and initData creates the presenter and asks
 * it to load the level. The presenter answers through showUserLevel, with onRequestStart and
 * onRequestEnd showing and hiding the loading dialog around the request.
 */
package com.selbetor.blink.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.mvp.presenter.BaseMvpActivity;
import app.imageload.ImageLoader;
import app.model.response.DetailedRange;
import app.model.response.Range;
import app.ui.binding.LoadingListBinding;
import app.mine.adapter.LevelTableAdapter;
import com.app.main.android.mine.presenter.UserLevelPresenter;
import com.app.main.android.mine.presenter.UserLevelPresenterContract;
import com.app.main.android.mine.presenter.UserLevelView;
import common.util.Tools;
import com.selbetor.blink.android.R;

public class UserLevelActivity extends BaseMvpActivity<LoadingListBinding, UserLevelPresenterContract> implements UserLevelView {

    public LevelTableAdapter levelAdapter;

    public static void start(Context context){
        context.startActivity(new Intent(context,UserLevelActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.firstIcon.setOnClickListener(v->finish());
        // Vertical scrolling is turned off, so the list lays out its rows but never scrolls them
        // by itself.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.contentList.setLayoutManager(layoutManager);
        levelAdapter=new LevelTableAdapter();
        binding.contentList.setAdapter(levelAdapter);
    }

    @Override
    public LoadingListBinding createBinding() {
        return LoadingListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        new UserLevelPresenter(this);
        presenter.loadLevel();
    }

    @Override
    public void onRequestEnd() {
        dismissLoading();
    }

    @Override
    public void onRequestStart() {
        showLoading();
    }

    @Override
    public void onNetError() {
        Tools.showToast(R.string.Net_Error);
    }

    @Override
    public void showUserLevel(DetailedRange detailedRange) {
        // The icon is loaded from rangeUnit, and the same placeholder is used while it loads and
        // if it fails.
        ImageLoader.displayInSupportActivity(this,detailedRange.rangeUnit,binding.secondIcon,R.drawable.place_holder_level_big_icon,R.drawable.place_holder_level_big_icon);
        binding.titleText.gradientEnabled = true;
        // The level number comes from minValue and is appended to the Lv string; a min value of
        // 5 gives that string followed by "5".
        binding.titleText.setText(getResources().getString(R.string.Lv)+detailedRange.minValue);
        // The progress bar is driven by maxValue, not by the min value shown in the title.
        binding.progressBar.setProgress(detailedRange.maxValue);
        binding.progressBar.setVisibility(View.VISIBLE);
        // With a null or empty entry list, the table stays as the layout left it and only the
        // header and progress bar update.
        if(detailedRange.rangeEntries!=null&&detailedRange.rangeEntries.size()!=0){
            binding.contentList.setVisibility(View.VISIBLE);
            // Inserts a blank Range at index 0 of the presenter's own list, so the adapter's first
            // row is an empty entry ahead of the real ranges. Passing the same object in again
            // would add another blank row.
            detailedRange.rangeEntries.add(0,new Range());
            levelAdapter.setList(detailedRange.rangeEntries);
        }
    }
}
