package ui.adapter;

import androidx.fragment.app.Fragment;

import f.n.a.i_2;
import f.n.a.p_2;

import java.util.ArrayList;

public class FragmentListAdapter extends p_2 {
    public ArrayList<Fragment> fragmentList;

    /**
     * The list is kept by reference, so later changes to it show in getCount.
     */
    public FragmentListAdapter(i_2 fm, int beh, ArrayList<Fragment> fragmentList) {
        super(fm, beh);

        this.fragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // The page count always equals the current size of fragmentList.
        return fragmentList.size();
    }
}
