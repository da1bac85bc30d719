package com.selbetor.blink.android.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh list frame: SmartRefreshLayout with one listener for both refresh and
 * load-more.
 */
public class BlinkRefreshLayout extends SmartRefreshLayout {

    public BlinkRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlinkRefreshListener(BlinkRefreshListener listener) {
        setOnRefreshListener(layout -> listener.onRefresh(this));
        setOnLoadMoreListener(layout -> listener.onLoadMore(this));
    }

    public void setBlinkRefreshEnabled(boolean enabled) {
        setEnableRefresh(enabled);
    }

    public void setBlinkLoadMoreEnabled(boolean enabled) {
        setEnableLoadMore(enabled);
    }

    public abstract static class BlinkRefreshListener {
        public abstract void onRefresh(BlinkRefreshLayout layout);

        /**
         * A list that pages no further ends the load-more at once.
         */
        public void onLoadMore(BlinkRefreshLayout layout) {
            layout.finishLoadMore();
        }
    }
}
