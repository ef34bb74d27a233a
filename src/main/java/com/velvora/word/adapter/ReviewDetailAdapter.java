/*
 * Pages word groups in a ViewPager, with one ReviewContentFragment per group. Each fragment is
 * built from its page index, the whole group list and the position stored by setWordGroups.
 * Because getItemPosition returns POSITION_NONE, the pager recreates every page on
 * notifyDataSetChanged, so new data replaces the fragments already shown.
 */
package com.velvora.word.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velvora.model.WordGroup;
import com.velvora.word.ReviewContentFragment;

import java.util.ArrayList;
import java.util.List;

public class ReviewDetailAdapter extends FragmentStatePagerAdapter {

    private List<WordGroup> wordGroups;
    private int position;

    public ReviewDetailAdapter(FragmentManager fm) {
        super(fm);
    }

    public final void setWordGroups(List<WordGroup> wordGroups, int position) {
        this.wordGroups = wordGroups;
        this.position = position;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is cast to ArrayList here, so setWordGroups must be given one.
        return ReviewContentFragment.newInstance(position, (ArrayList<WordGroup>) wordGroups, this.position);
    }

    @Override
    public int getCount() {
        return wordGroups == null ? 0 : wordGroups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (wordGroups != null) {
            return wordGroups.get(position).toString();
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
