/*
 * Inflates the ranking list fragment layout and exposes its refresh layout, page state view and
 * recycler as fields, failing with the resource name of the first view that cannot be found. The
 * caller decides whether inflate attaches the root to a parent, and getRoot returns that root in
 * either case.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;
import com.selbetor.blink.android.common.view.PageStateView;

public final class RankListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final BlinkRefreshLayout rankRefreshLayout;

    @NonNull
    public final PageStateView pageState;

    @NonNull
    public final RecyclerView rankRecycler;

    public RankListBinding(@NonNull RelativeLayout rootView,
            @NonNull BlinkRefreshLayout rankRefreshLayout, @NonNull PageStateView pageState,
            @NonNull RecyclerView rankRecycler) {
        this.rootView = rootView;
        this.rankRefreshLayout = rankRefreshLayout;
        this.pageState = pageState;
        this.rankRecycler = rankRecycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false yields LayoutParams from parent while leaving the
        // attach decision to the flag below.
        View root = inflater.inflate(R.layout.fragment_ranklist, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.BR_rankList;
            BlinkRefreshLayout BRRankList = root.findViewById(id);
            if (BRRankList == null) {
                break missingId;
            }

            id = R.id.PageStateView;
            PageStateView pageStateView = root.findViewById(id);
            if (pageStateView == null) {
                break missingId;
            }

            id = R.id.rv_rankList;
            RecyclerView rvRankList = root.findViewById(id);
            if (rvRankList == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all three lookups succeed, so a changed root
            // type surfaces as ClassCastException here.
            return new RankListBinding((RelativeLayout) root, BRRankList, pageStateView,
                    rvRankList);
        }
        // If rv_rankList is missing, the first two lookups succeed, and the message names
        // R.id.rv_rankList in package:type/entry form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
