/*
 * Pages a given list of fragments in a ViewPager, titled by the TabBean at the same index. getItem
 * hands each fragment its position, tab id and TabBean as arguments, and pages are shown and
 * hidden through the stored FragmentManager instead of being detached.
 */
package com.welberix.youyipai.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.welberix.youyipai.bean.TabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * fragments and tabs are matched by index, so tabs needs at least as many entries as fragments.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<TabBean> tabs;
    private ArrayList<Fragment> fragments;

    public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<TabBean> tabs) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).name;
    }

    @Override
    public Fragment getItem(int position) {
        // The list's own instances are returned, not new ones, with their arguments replaced on
        // each call.
        Fragment fragment = fragments.get(position);
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("id", tabs.get(position).id);
        args.putSerializable("TabBean", tabs.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = (Fragment) super.instantiateItem(container, position);
        // commitAllowingStateLoss lets the show go through even after the host's state has been
        // saved.
        fragmentManager.beginTransaction().show(f).commitAllowingStateLoss();
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base method is not called, so the page is hidden rather than detached and keeps its
        // views.
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        if (fragments == null) {
            return 0;
        }
        return fragments.size();
    }
}
