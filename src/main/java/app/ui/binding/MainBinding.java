/*
 * Builds the main screen from its layout and pulls out the tab radio group, four tab buttons, the
 * message badge text and the view pager, failing fast with the resource name of the first view
 * that cannot be found. The group, badge and pager are exposed as public fields, and getRoot
 * returns the FrameLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.selbetor.blink.android.R;

public final class MainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RadioGroup tabGroup;

    @NonNull
    public final TextView messageBadge;

    @NonNull
    public final ViewPager pager;

    /**
     * The four RadioButton parameters share a type, so their order (home, message, mine, video) is
     * held only by position; inflate passes them in that order.
     */
    public MainBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup tabGroup,
            @NonNull RadioButton homeTab, @NonNull RadioButton messageTab,
            @NonNull RadioButton mineTab, @NonNull RadioButton videoTab,
            @NonNull TextView messageBadge, @NonNull ViewPager pager) {
        this.root = rootView;
        this.tabGroup = tabGroup;
        this.messageBadge = messageBadge;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes are not turned into
        // LayoutParams here.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        int id;
        missingId: {
            id = R.id.rg_main;
            RadioGroup rgMain = root.findViewById(id);
            if (rgMain == null) {
                break missingId;
            }

            id = R.id.tab_home;
            RadioButton tabHome = root.findViewById(id);
            if (tabHome == null) {
                break missingId;
            }

            id = R.id.tab_message;
            RadioButton tabMessage = root.findViewById(id);
            if (tabMessage == null) {
                break missingId;
            }

            id = R.id.tab_mine;
            RadioButton tabMine = root.findViewById(id);
            if (tabMine == null) {
                break missingId;
            }

            id = R.id.tab_video;
            RadioButton tabVideo = root.findViewById(id);
            if (tabVideo == null) {
                break missingId;
            }

            id = R.id.tv_MsgNum;
            TextView tvMsgNum = root.findViewById(id);
            if (tvMsgNum == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = root.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after every lookup succeeds. If the layout's root
            // element changes type, this throws ClassCastException rather than the missing-view
            // exception below.
            return new MainBinding((FrameLayout) root, rgMain, tabHome, tabMessage, tabMine,
                    tabVideo, tvMsgNum, viewPager);
        }
        // id still carries the ID whose lookup returned null. For example, a missing viewPager
        // leaves it at R.id.viewPager after six successful lookups, and getResourceName turns that
        // into the full name used in the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
