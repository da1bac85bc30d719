package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a refreshable list page: the RecyclerView inside a SwipeRefreshLayout, plus an icon and
 * text for the empty state.
 */
public final class RefreshListBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView emptyText;
    public final ImageView ivEmpty;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public RefreshListBinding(@NonNull final RelativeLayout rootView,
                               @NonNull final ImageView ivEmpty,
                               @NonNull final RecyclerView recyclerView,
                               @NonNull final SwipeRefreshLayout refreshLayout,
                               @NonNull final TextView emptyText) {
        this.root = rootView;
        this.ivEmpty = ivEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }
    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
