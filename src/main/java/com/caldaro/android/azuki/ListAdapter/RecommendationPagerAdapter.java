/*
 * Supplies the two pages of a tabbed recommendations view. Page 0 is a pods fragment, and any
 * other index gets an events fragment that is given a fixed source value. Page titles come from
 * string resources read through the stored Context, split by index in the same way.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.an;

import com.caldaro.android.Azuki.Activity.Home.RecommendedEventsFragment_;
import com.caldaro.android.Azuki.Activity.Home.RecommendedPodsFragment_;
import com.caldaro.android.Azuki.R;

public class RecommendationPagerAdapter extends an {
    private Context context;
    public RecommendationPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }
    @Override
    public int getCount() {
        // Must match getItem and getPageTitle, which tell only index 0 apart from every other
        // index.
        return 2;
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            // Each call builds a new fragment through its generated builder.
            return RecommendedPodsFragment_.fetchPods().build();
        } else {
            return RecommendedEventsFragment_.fetchRecommendations().source("pf-app-recommended").build();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            // The Context is kept from the constructor only to resolve these title strings.
            return context.getString(R.string.container_tab_pods);
        } else {
            return context.getString(R.string.container_tab_upcoming_events);
        }
    }
}
