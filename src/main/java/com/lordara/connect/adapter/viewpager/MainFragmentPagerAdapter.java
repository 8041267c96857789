/*
 * Pages a ViewPager through a list of fragments: position n shows the nth fragment of the list
 * given to setFragmentList, and the page count is the list's size.
 */
package com.lordara.connect.adapter.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lordara.connect.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a screen's ViewPager, one fragment each.
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragmentList = new ArrayList<>();

    public MainFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<BaseFragment> fragmentList) {
        // A null list gives an empty pager; a non-null list is kept as given, not copied.
        mFragmentList = fragmentList == null ? new ArrayList<BaseFragment>() : fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
