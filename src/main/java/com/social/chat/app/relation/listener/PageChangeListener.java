package com.social.chat.app.relation.listener;

import androidx.viewpager.widget.ViewPager;

import com.selbetor.blink.android.relation.activity.RelationActivity;

/**
 * Keeps the tab buttons and the title in step with the page the user swiped to.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final RelationActivity activity;

    public PageChangeListener(RelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
