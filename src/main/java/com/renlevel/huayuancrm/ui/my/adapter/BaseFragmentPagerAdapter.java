/*
 * Pager adapter that serves fragments from a caller-supplied list and lets
 * FragmentStatePagerAdapter create and destroy their views. It reports every item as changed, so
 * notifyDataSetChanged rebuilds all pages. It also returns no saved state and prints exceptions
 * from finishUpdate instead of letting them propagate. release empties the shared list, which
 * leaves the count at zero.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    protected List<T> fragmentList;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<T> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    public T getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than throwing.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (fragmentList != null) {
            fragmentList.clear();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
