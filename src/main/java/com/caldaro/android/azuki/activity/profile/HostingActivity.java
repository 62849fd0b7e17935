/*
 * Shows the user's hosted events and pods as two tabs in a ViewPager. setupViewPager builds one
 * EventsFragment and one PodsFragment of the Hosting type for user and keys them by tab title in a
 * HashMap. HostingPagerAdapter serves that map's entries in reversed iteration order. Clicks
 * without a source label are tagged with this screen's label before opening the event or pod.
 */
package com.caldaro.android.Azuki.Activity.profile;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.caldaro.android.Azuki.Activity.BaseActivity;
import com.caldaro.android.Azuki.Activity.EventsFragment;
import com.caldaro.android.Azuki.Activity.IListEventsActions;
import com.caldaro.android.Azuki.Activity.IListPodsActions;
import com.caldaro.android.Azuki.Activity.PodsFragment;
import com.caldaro.android.Azuki.AppActionInfo;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HostingActivity extends BaseActivity implements IListEventsActions, IListPodsActions {

    ViewPager viewPager;

    TabLayout tabLayout;

    User user;

    boolean activityWasSlidedIn;

    @Override
    public void onEventClick(Event event, int eventId, String labelFrom, int position, AppActionInfo actionInfo) {
        // Lists that pass no label get this screen's default label.
        if (labelFrom == null)
            labelFrom = "pf-app-hosting";
        openEvent(event, labelFrom, position, actionInfo);
    }

    @Override
    public void onEventAction(Event event, int eventId, boolean flag, String labelFrom, int position, AppActionInfo actionInfo) {
        // Any event action on this screen throws.
        throw new UnsupportedOperationException("Invalid Operation for this activity");
    }

    @Override
    public void onPodClick(Pod pod, int podId, String labelFrom, int position, AppActionInfo actionInfo) {

        if (labelFrom == null)
            labelFrom = "pf-app-hosting";

        openPod(pod, podId, labelFrom, position, actionInfo);
    }

    /**
     * Needs viewPager, tabLayout and user to be set before it runs, because it uses them without
     * checks. tabLayout takes its tab titles from the adapter's getPageTitle.
     */
    void setupViewPager() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.v(true);
            actionBar.t(true);
            actionBar.x(true);
        }

        setTitle(2131886651);

        // If the two title strings were equal, the second put would replace the first, leaving one
        // tab.
        HashMap<String, Fragment> fragments = new HashMap<String, Fragment>();

        EventsFragment eventsFragment = EventsFragment.newInstance(EventsFragment.EventsType.Hosting, user);
        fragments.put(getString(2131886576), eventsFragment);

        PodsFragment podsFragment = PodsFragment.newInstance(PodsFragment.PodsType.Hosting, user);
        fragments.put(getString(2131886641), podsFragment);

        HostingPagerAdapter hostingPagerAdapter = new HostingPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(hostingPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    boolean finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slid-in flag has to be set before this line runs; with no extras it stays false.
        slidedIn = activityWasSlidedIn;
    }

    class HostingPagerAdapter extends o {

        private HashMap<String, Fragment> fragments;

        public HostingPagerAdapter(FragmentManager fm, HashMap<String, Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // keySet and values of a HashMap iterate in the same order, so after both are reversed
            // each title matches its fragment at the same position.
            List<Fragment> list = new ArrayList(fragments.values());
            Collections.reverse(list);
            return list.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the map, so a position from 0 to count-1 is valid for both
            // getItem and getPageTitle.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            List<String> list = new ArrayList(fragments.keySet());
            Collections.reverse(list);
            return list.get(position);
        }

    }

}
