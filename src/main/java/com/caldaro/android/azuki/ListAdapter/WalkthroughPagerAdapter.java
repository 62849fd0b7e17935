/*
 * Supplies four walkthrough pages, and the page-building override decides what each index shows.
 * The count and the i == 3 check must stay in step: the last index gets a different fragment from
 * the others.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.ai;
import android.support.v4.app.an;

import com.caldaro.android.Azuki.Activity.Walkthrough.NullWalkthroughFragment;
import com.caldaro.android.Azuki.Activity.Walkthrough.WalkthroughFragment_;

/**
 * Adapter which is responsible to display a list of walkthrough.
 */
public class WalkthroughPagerAdapter extends an {
    private Context context;
    /**
     * Index 3 is the last page, so a new count also needs the check in a(int) updated.
     */
    final int pageCount = 4;


    public WalkthroughPagerAdapter(ai fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment a(int i) {
        // Index 3 gets a NullWalkthroughFragment; indices 0 to 2 each get a builder-made
        // WalkthroughFragment_ that carries its own position.
        if (i == 3) {
            return NullWalkthroughFragment.newInstance(i);
        } else {
            return WalkthroughFragment_.builder().setPosition(i).build();
        }

    }

    @Override
    public CharSequence c(int position) {
        // Every page gets the same title, whatever its position.
        return "TAB";
    }

}
