/*
 * Binds an already inflated layout holding a list, a pager and two texts, looking up five ids
 * through requireView and storing four of the views in fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;
import androidx.viewpager.widget.ViewPager;

public final class TabPagerBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView contentText;
    public final RecyclerView messageList;
    public final ViewPager pager;
    public final TextView titleText;
    public TabPagerBinding(final LinearLayout rootView, final ImageView imageView,
                            final RecyclerView messageList, final TextView titleText,
                            final TextView contentText, final ViewPager pager) {
        this.root = rootView;
        this.messageList = messageList;
        this.titleText = titleText;
        this.contentText = contentText;
        this.pager = pager;
    }
    @NonNull
    public static TabPagerBinding bind(@NonNull final View rootView) {
        // Mapping by position: iv_diamonds fills imageView, rv_point fills messageList,
        // tv_diamonds fills titleText, tv_recharge fills contentText and vp_gift fills pager. The
        // constructor parameters carry no nullness annotations, but bind never passes null because
        // requireView throws first.
        return new TabPagerBinding((LinearLayout) rootView,
                requireView(rootView, R.id.iv_diamonds),
                requireView(rootView, R.id.rv_point),
                requireView(rootView, R.id.tv_diamonds),
                requireView(rootView, R.id.tv_recharge),
                requireView(rootView, R.id.vp_gift));
    }

    // Looks up a view of the layout and fails when the layout lacks it
    private static <T extends View> T requireView(View root, int id) {
        // Generic lookup; a view whose class differs from the parameter it feeds fails with
        // ClassCastException at the call.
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
