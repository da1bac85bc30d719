/*
 * Overlay that switches a page between loading, empty, network-error and content states. It
 * toggles its own visibility, its loading and empty layouts, and the visibility of the
 * contentViews the caller supplies. The empty and error states share one layout and differ only in
 * message and image, so the layout's message is saved at construction and restored later. A click
 * on that layout runs the RefreshListener, which is how the error state offers a retry.
 */
package com.selbetor.blink.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbetor.blink.android.R;

public class PageStateView extends FrameLayout implements View.OnClickListener {

    public ImageView emptyImage;
    public TextView messageText;
    public RelativeLayout emptyLayout;
    public RelativeLayout loadingLayout;

    /**
     * Assigned directly by the owner; when this is null or empty, state changes affect only this
     * view.
     */
    public View[] contentViews;

    public RefreshListener refreshListener;

    /**
     * The text inflated from the layout, kept so showEmpty can put it back after showNetworkError
     * has replaced it.
     */
    private CharSequence emptyMessage;

    public PageStateView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Passing this as root attaches the inflated layout to this view, so the lookups below
        // search its children.
        View view = View.inflate(context, R.layout.emptyview, this);
        emptyImage = (ImageView) view.findViewById(R.id.iv_empty);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
        messageText = (TextView) view.findViewById(R.id.tv_warnning);
        emptyMessage = messageText.getText();
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rel_empty);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading);
    }

    public final void setContentVisibility(int visibility) {
        View[] viewArr = contentViews;

        if (viewArr == null || viewArr.length == 0) {
            return;
        }

        for (View view : viewArr) {
            view.setVisibility(visibility);
        }
    }

    public void setOnClickRefreshListener(RefreshListener listener) {
        // Clicks are taken on the whole empty/error layout, and onClick forwards them only when a
        // listener is set.
        emptyLayout.setOnClickListener(this);

        refreshListener = listener;
    }

    public void setOnBackClickListener(BackClickListener listener) {
    }

    public void showLoading() {
        loadingLayout.setVisibility(VISIBLE);
        setContentVisibility(GONE);
        emptyLayout.setVisibility(GONE);
        // The overlay itself is shown again, since showContent hides it.
        setVisibility(VISIBLE);
    }

    public void showNetworkError() {
        loadingLayout.setVisibility(GONE);
        emptyLayout.setVisibility(VISIBLE);
        setContentVisibility(GONE);

        messageText.setText(getResources().getString(R.string.networkerr));
        emptyImage.setImageResource(R.drawable.net_error);

        setVisibility(VISIBLE);
    }

    public void showEmpty() {
        loadingLayout.setVisibility(GONE);
        emptyLayout.setVisibility(VISIBLE);
        setContentVisibility(GONE);

        // The layout's own message comes back in place of a network error shown before.
        messageText.setText(emptyMessage);
        emptyImage.setImageResource(R.drawable.blink_no_data);
        setVisibility(VISIBLE);
    }

    public void showContent() {
        loadingLayout.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
        // In the content state the whole overlay is hidden along with its inner layouts.
        setVisibility(GONE);

        setContentVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rel_empty) {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface BackClickListener {
    }
}
