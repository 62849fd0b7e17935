/*
 * Home tab that shows recommendations as swipeable pages with a linked tab strip; user changes are
 * ignored.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.caldaro.android.Azuki.ListAdapter.RecommendationPagerAdapter;
import com.caldaro.android.Azuki.Model.User;

public class RecommendationsFragment extends HomeBaseFragment {
	
	ViewPager viewPager;
	TabLayout tabLayout;

	/**
	 * Both views must already be bound; the subclass calls this right after finding them.
	 */
	void setupViewPager(){
		viewPager.setAdapter(new RecommendationPagerAdapter(getChildFragmentManager(), getActivity()));

		tabLayout.setupWithViewPager(viewPager);
	}
	
	@Override
	public void onUserChanged(User user) {
	}
}
