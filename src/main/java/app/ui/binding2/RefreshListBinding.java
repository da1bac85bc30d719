/*
 * Inflates the session list layout and binds its empty-state image and text, its list and its
 * refresh container through requireView, which throws a NullPointerException naming any missing
 * id. The root must be a RelativeLayout, and getRoot returns it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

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
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to generate layout parameters for the root. With attachToRoot false,
        // the inflater returns the inflated root itself rather than the parent, which the
        // RelativeLayout cast below depends on.
        final View rootView = inflater.inflate(R.layout.fragment_session, parent, false);
        // Because attaching is done by hand after inflation, passing attachToParent true with a
        // null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // ivEmpty, recyclerView, refreshLayout and emptyText come from iv_empty, recyclerView,
        // refresh_layout and tv_empty, in that order.
        return new RefreshListBinding((RelativeLayout) rootView,
                requireView(rootView, R.id.iv_empty),
                requireView(rootView, R.id.recyclerView),
                requireView(rootView, R.id.refresh_layout),
                requireView(rootView, R.id.tv_empty));
    }

    // Looks up a view of the layout and fails when the layout lacks it
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
