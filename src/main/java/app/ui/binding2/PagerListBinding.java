/*
 * Holds a LinearLayout root with a ViewPager and a RecyclerView; the constructor only stores the
 * three views it is given, with no lookup or null check of its own.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class PagerListBinding implements ViewBinding {
    public final LinearLayout root;
    public final ViewPager pager;
    public final RecyclerView recyclerView;
    public PagerListBinding(@NonNull final LinearLayout rootView,
                             @NonNull final ViewPager pager,
                             @NonNull final RecyclerView recyclerView) {
        this.root = rootView;
        this.pager = pager;
        this.recyclerView = recyclerView;
    }
    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
