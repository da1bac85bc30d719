/*
 * Pages through a caller-supplied list of Fragments: position indexes the list and the count is
 * its size. The list is stored as given, not copied, and beh is passed to
 * FragmentStatePagerAdapter as its behavior flag.
 */
package ui.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Fragment> fragmentList;

    public FragmentListAdapter(FragmentManager fm, int beh, ArrayList<Fragment> fragmentList) {
        super(fm, beh);

        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
