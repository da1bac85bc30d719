/*
 * Shows three RelationFragment pages in a ViewPager, with three tab views and a title that follow
 * the current page. onCreate reads the start page from the launch intent, builds the fragments in
 * the order friends, followers, fans, and opens that page. Tab taps in onClick move the pager and
 * call selectTab, which restyles the tabs and then calls setTitle for the same position. Position
 * 0 maps to textThree, 1 to textTwo and 2 to textOne.
 */
package com.selbetor.blink.android.relation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.selbetor.blink.android.R;

import h.l.a.a.base.BaseActivity;
import ui.adapter.FragmentListAdapter;
import app.ui.binding.ViewPagerBinding;
import app.relation.view.RelationFragment;
import app.call.util.CallUtils;
import com.social.chat.app.relation.listener.PageChangeListener;

import java.util.ArrayList;

public class RelationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page fragments in pager order, with position 0 friends, 1 followers and 2 fans.
     */
    public ArrayList<Fragment> fragments;

    /**
     * index chooses the first page shown and is expected to be 0 to 2.
     */
    public static void launch(Context context, int index) {
        Intent intent = new Intent(context, RelationActivity.class);
        intent.putExtra("intent_key_index", index);
        context.startActivity(intent);
    }

    /**
     * Looks up each required view of ac_relation in order, setting id before each lookup so the
     * exception names the first missing one; the binding is stored in binding as well as returned.
     */
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ac_relation, null, false);
        int id = R.id.iv_backUp;
        ImageView ivBackUp = view.findViewById(R.id.iv_backUp);
        if (ivBackUp != null) {
            id = R.id.tv_fans;
            TextView tvFans = view.findViewById(R.id.tv_fans);
            if (tvFans != null) {
                id = R.id.tv_follow;
                TextView tvFollow = view.findViewById(R.id.tv_follow);
                if (tvFollow != null) {
                    id = R.id.tv_mutually;
                    TextView tvMutually = view.findViewById(R.id.tv_mutually);
                    if (tvMutually != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = view.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            id = R.id.viewPager;
                            ViewPager pager = view.findViewById(R.id.viewPager);
                            if (pager != null) {
                                return binding = new ViewPagerBinding((LinearLayout) view, ivBackUp, tvFans, tvFollow,
                                        tvMutually, tvTitle, pager);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Start page from the intent, 0 when the extra is absent.
     */
    public int currentIndex = 0;

    /**
     * Each tab tap moves the pager and restyles the tabs directly, without waiting for a page
     * change callback.
     */
    @Override
    public void onClick(View view) {
        if (view == ((ViewPagerBinding) binding).textOne) {
            ((ViewPagerBinding) binding).pager.setCurrentItem(2);
            selectTab(2);
        } else if (view == ((ViewPagerBinding) binding).textTwo) {
            ((ViewPagerBinding) binding).pager.setCurrentItem(1);
            selectTab(1);
        } else if (view == ((ViewPagerBinding) binding).textThree) {
            ((ViewPagerBinding) binding).pager.setCurrentItem(0);
            selectTab(0);
        } else if (view == ((ViewPagerBinding) binding).icon) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        currentIndex = getIntent().getIntExtra("intent_key_index", 0);
        ((ViewPagerBinding) binding).icon.setOnClickListener(v -> finish());
        ((ViewPagerBinding) binding).textOne.setOnClickListener(this);
        ((ViewPagerBinding) binding).textTwo.setOnClickListener(this);
        ((ViewPagerBinding) binding).textThree.setOnClickListener(this);
        // The list order fixes each page's position, which onClick, selectTab and setTitle all
        // rely on.
        fragments = new ArrayList<>();
        fragments.add(RelationFragment.newInstance("friends"));
        fragments.add(RelationFragment.newInstance("followers"));
        fragments.add(RelationFragment.newInstance("fans"));
        // Only the visible fragment is resumed, and the others are held at the started state.
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        ((ViewPagerBinding) binding).pager.setAdapter(adapter);
        ((ViewPagerBinding) binding).pager.setOffscreenPageLimit(fragments.size() - 1);
        ((ViewPagerBinding) binding).pager.setCurrentItem(currentIndex);
        // The offscreen limit of size minus one, here 2, keeps all three pages alive; the start
        // tab is styled directly because the page change listener is only added after
        // setCurrentItem.
        selectTab(currentIndex);
        ((ViewPagerBinding) binding).pager.addOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard while the window still exists, before the base teardown runs.
        CallUtils.hideSoftInput(getWindow().getDecorView());
        super.onDestroy();
    }

    /**
     * Overrides Activity.setTitle(int) and treats the argument as a page position, so any value
     * other than 0, 1 or 2 leaves the title text unchanged.
     */
    @Override
    public void setTitle(int position) {
        if (position == 0) {
            ((ViewPagerBinding) binding).textFour.setText(getResources().getString(R.string.mutu_follow));
        } else if (1 == position) {
            ((ViewPagerBinding) binding).textFour.setText(getResources().getString(R.string.follow));
        } else if (2 == position) {
            ((ViewPagerBinding) binding).textFour.setText(getResources().getString(R.string.fans));
        }
    }

    /**
     * The chosen tab gets the highlighted background and white text and the other two get the
     * plain background and m64_3 color; any other position changes no tab and still reaches
     * setTitle, which then does nothing.
     */
    public void selectTab(int position) {
        if (position == 0) {
            ((ViewPagerBinding) binding).textThree.setBackgroundResource(R.drawable.shape_c12ffffff_c6);
            ((ViewPagerBinding) binding).textTwo.setBackgroundResource(R.drawable.shape_c1e1e28_c6);
            ((ViewPagerBinding) binding).textOne.setBackgroundResource(R.drawable.shape_c1e1e28_c6);
            ((ViewPagerBinding) binding).textThree.setTextColor(Color.WHITE);
            ((ViewPagerBinding) binding).textTwo.setTextColor(getResources().getColor(R.color.m64_3));
            ((ViewPagerBinding) binding).textOne.setTextColor(getResources().getColor(R.color.m64_3));
        } else if (1 == position) {
            ((ViewPagerBinding) binding).textTwo.setBackgroundResource(R.drawable.shape_c12ffffff_c6);
            ((ViewPagerBinding) binding).textThree.setBackgroundResource(R.drawable.shape_c1e1e28_c6);
            ((ViewPagerBinding) binding).textOne.setBackgroundResource(R.drawable.shape_c1e1e28_c6);
            ((ViewPagerBinding) binding).textTwo.setTextColor(Color.WHITE);
            ((ViewPagerBinding) binding).textThree.setTextColor(getResources().getColor(R.color.m64_3));
            ((ViewPagerBinding) binding).textOne.setTextColor(getResources().getColor(R.color.m64_3));
        } else if (2 == position) {
            ((ViewPagerBinding) binding).textOne.setBackgroundResource(R.drawable.shape_c12ffffff_c6);
            ((ViewPagerBinding) binding).textThree.setBackgroundResource(R.drawable.shape_c1e1e28_c6);
            ((ViewPagerBinding) binding).textTwo.setBackgroundResource(R.drawable.shape_c1e1e28_c6);
            ((ViewPagerBinding) binding).textOne.setTextColor(Color.WHITE);
            ((ViewPagerBinding) binding).textThree.setTextColor(getResources().getColor(R.color.m64_3));
            ((ViewPagerBinding) binding).textTwo.setTextColor(getResources().getColor(R.color.m64_3));
        }
        setTitle(position);
    }
}
