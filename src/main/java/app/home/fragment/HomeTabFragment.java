/*
 * Hosts two pages in a ViewPager, HomePageFragment and HomeRelationFragment, with two text tabs
 * above them. In right-to-left locales the page order is reversed. rankPageIndex and hotPageIndex
 * record where each page ended up, so updateTabStyle and onClick work by role rather than by fixed
 * position. A tap on tabLayout opens RankActivity instead of switching pages.
 */
package app.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selbetor.blink.android.home.activity.RankActivity;

import h.l.a.a.base.BaseFragment;
import ui.adapter.FragmentListAdapter;
import app.ui.binding.TabPagerBinding;

import java.util.ArrayList;
import java.util.Locale;

public class HomeTabFragment extends BaseFragment<TabPagerBinding> implements View.OnClickListener {

    public ArrayList<Fragment> fragments;

    /**
     * Position of HomeRelationFragment, whose tab is textFour. The defaults match left-to-right
     * order and are overwritten in initView.
     */
    public int hotPageIndex = 1;
    /**
     * Position of HomePageFragment, whose tab is textTwo.
     */
    public int rankPageIndex = 0;
    public boolean isRtl;


    @Override
    public void createView(LayoutInflater inflater, ViewGroup container) {
        binding = TabPagerBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        // 1 = right-to-left layout direction
        isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;

        fragments = new ArrayList<>();

        // Reversing the list places HomePageFragment at the right-hand end for right-to-left
        // readers.
        if (isRtl) {

            rankPageIndex = 1;
            hotPageIndex = 0;

            fragments.add(new HomeRelationFragment());
            fragments.add(new HomePageFragment());

        } else {
            rankPageIndex = 0;
            hotPageIndex = 1;

            fragments.add(new HomePageFragment());
            fragments.add(new HomeRelationFragment());

        }


        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getChildFragmentManager(), 1, fragments);

        binding.pager.setAdapter(fragmentListAdapter);

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                updateTabStyle(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.tabLayout.setOnClickListener(this);
        binding.textTwo.setOnClickListener(this);
        binding.textFour.setOnClickListener(this);


        // Both branches open on HomePageFragment: position 1 in right-to-left order, position 0
        // otherwise.
        if (isRtl) {
            binding.pager.setCurrentItem(fragments.size() - 1, false);
        } else {
            binding.pager.setCurrentItem(0, false);
        }

        // Styled directly so the tabs match the starting page without relying on a page-selected
        // callback for the initial item.
        updateTabStyle(rankPageIndex);

    }



    /**
     * Highlights the tab for the given page: its label turns white at 20 sp and the other turns
     * gray at 14 sp, while textOne and textThree are toggled in opposite ways. A position matching
     * neither index leaves the styles as they are.
     */
    public final void updateTabStyle(int position) {

        if (position == rankPageIndex) {
            binding.textTwo.setTextColor(Color.WHITE);
            binding.textTwo.setTextSize(20);
            binding.textFour.setTextColor(Color.parseColor("#a8a8a9"));
            binding.textFour.setTextSize(14);
            binding.textThree.setVisibility(View.VISIBLE);
            binding.textOne.setVisibility(View.INVISIBLE);
        } else if (position == hotPageIndex) {
            binding.textFour.setTextColor(Color.WHITE);
            binding.textFour.setTextSize(20);
            binding.textTwo.setTextColor(Color.parseColor("#a8a8a9"));
            binding.textTwo.setTextSize(14);
            binding.textThree.setVisibility(View.INVISIBLE);
            binding.textOne.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {

        if (v == binding.tabLayout) {
            RankActivity.start(context);

        } else if (v == binding.textTwo) {
            binding.pager.setCurrentItem(rankPageIndex);

            updateTabStyle(rankPageIndex);

        } else if (v == binding.textFour) {
            binding.pager.setCurrentItem(hotPageIndex);

            updateTabStyle(hotPageIndex);
        }
    }
}
