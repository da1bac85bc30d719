/*
 * inflate creates the root against an optional parent, attaches it only when asked, then checks
 * four IDs in order inside a labelled block. The first null lookup exits the block and that ID is
 * reported by resource name; otherwise all four views go to the constructor. getRoot returns the
 * RelativeLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;
import com.selbetor.blink.android.common.view.PageStateView;

/**
 * 视频列表 fragment_video.xml 视图绑定。 包含 BlinkRefreshLayout、PageStateView、ViewPager2 视频列表。
 */
public final class VideoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final PageStateView netStateView;

    @NonNull
    public final BlinkRefreshLayout videoRefreshLayout;

    @NonNull
    public final ViewPager2 videoPager;

    /**
     * The parameter order (refresh layout, state view, text, pager) differs from the field
     * declaration order; inflate passes arguments in parameter order.
     */
    public VideoBinding(@NonNull RelativeLayout rootView,
            @NonNull BlinkRefreshLayout videoRefreshLayout, @NonNull PageStateView netStateView,
            @NonNull TextView tvShow, @NonNull ViewPager2 videoPager) {
        this.root = rootView;
        this.videoRefreshLayout = videoRefreshLayout;
        this.netStateView = netStateView;
        this.videoPager = videoPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // LayoutParams come from parent, while attaching is left to attachToParent.
        View root = inflater.inflate(R.layout.fragment_video, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.BR_Video;
            BlinkRefreshLayout BRVideo = root.findViewById(id);
            if (BRVideo == null) {
                break missingId;
            }

            id = R.id.netStateView;
            PageStateView netStateView = root.findViewById(id);
            if (netStateView == null) {
                break missingId;
            }

            id = R.id.tv_show;
            TextView tvShow = root.findViewById(id);
            if (tvShow == null) {
                break missingId;
            }

            id = R.id.vvp;
            ViewPager2 vvp = root.findViewById(id);
            if (vvp == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed; another root type in the
            // layout throws ClassCastException here.
            return new VideoBinding((RelativeLayout) root, BRVideo, netStateView, tvShow, vvp);
        }
        // If vvp is missing, three lookups succeed and id is left at R.id.vvp, whose full resource
        // name ends the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
