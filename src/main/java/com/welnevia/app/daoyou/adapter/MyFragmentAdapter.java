/*
 * Serves pages from a list that the caller owns, and keeps the ViewPager in step when that list
 * changes.
 */
package com.welnevia.app.daoyou.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager的页面适配器，页面随列表变化：删除一页后其后的页面前移
 */
public class MyFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the current page's fragment is resumed; the other pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        // The list is kept by reference, not copied.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // For example, remove B from [A, B, C] and notify: C reports index 1 and moves forward,
        // while B gets POSITION_NONE and is destroyed.
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
