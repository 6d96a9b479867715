/*
 * Pager adapter that returns the fragment at each position of the given list and reports the
 * list's size as the page count.
 */
package com.bq.intouchandroid.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 个人主页“动态 / 喜欢”两页的适配器
 */
public class TestPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public TestPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Kept, not copied, so the page count follows the caller's list.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
