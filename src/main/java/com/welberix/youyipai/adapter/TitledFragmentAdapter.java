/*
 * Pages a list of fragments in a ViewPager with titles from a String array at the same index.
 * getItem gives each listed fragment its position and, when a non-empty guestId was passed to the
 * four-argument constructor, that id; instantiateItem shows and destroyItem hides pages through
 * the stored FragmentManager instead of detaching them.
 */
package com.welberix.youyipai.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.List;

public class TitledFragmentAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    /**
     * Read by position, so it must be at least as long as fragments or getPageTitle throws.
     */
    private String[] titles;
    private List<Fragment> fragments;
    private String guestId;


    public TitledFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    public TitledFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, String guestId) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
        this.guestId = guestId;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle args = new Bundle();
        args.putInt("position", position);
        // With the three-argument constructor guestId stays null, and an empty one is skipped too,
        // so the fragment then finds no "guestId" key.
        if (!TextUtils.isEmpty(guestId)) {
            args.putString("guestId", guestId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(f).commitAllowingStateLoss();
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hides rather than detaches, since the base method is not called, so the page keeps its
        // views while off screen.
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
