/*
 * Shows the user's followed events and pods as two tabs in a ViewPager. setupViewPager builds one
 * EventsFragment and one PodsFragment of the Following type for user and puts them in a
 * title-keyed map, which FollowingPagerAdapter exposes in reversed map order. An incoming
 * OpenEventOnFollowingPod action opens its pod once. onSaveInstanceState and onCreate keep it from
 * running again after the activity is recreated.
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

public class FollowingActivity extends BaseActivity implements IListEventsActions, IListPodsActions {

    ViewPager viewPager;

    TabLayout tabLayout;

    User user;

    AppActionInfo actionInfo;

    boolean activityWasSlidedIn;

    @Override
    public void onEventClick(Event event, int eventId, String labelFrom, int position, AppActionInfo actionInfo) {
        // Clicks from lists that pass no label are tagged with this screen's default label.
        if (labelFrom == null)
            labelFrom = "pf-app-following";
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
            labelFrom = "pf-app-following";

        openPod(pod, podId, labelFrom, position, actionInfo);
    }

    void setupViewPager() {
        // A pending OpenEventOnFollowingPod action opens the pod straight away. actionInfo is
        // cleared so that the action runs once and the saved state records it as done. A missing
        // POD_ID reads as 0, which is skipped, and actionInfo is then kept.
        if (actionInfo != null) {

            switch (actionInfo.actionType) {
                case OpenEventOnFollowingPod:
                    int podId = actionInfo.extras.getInt("POD_ID");
                    if (podId > 0) {
                        onPodClick(null, podId, null, 0, actionInfo);
                        actionInfo = null;
                    }
                    break;
            }
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.v(true);
            actionBar.t(true);
            actionBar.x(true);
        }

        setTitle(2131888769);

        // Both fragments are keyed by their tab title. If the two title strings were equal, the
        // second put would replace the first, leaving one tab.
        HashMap<String, Fragment> fragments = new HashMap<String, Fragment>();

        EventsFragment eventsFragment = EventsFragment.newInstance(EventsFragment.EventsType.Following, user);
        fragments.put(getString(2131886576), eventsFragment);

        PodsFragment podsFragment = PodsFragment.newInstance(PodsFragment.PodsType.Following, user);
        fragments.put(getString(2131886641), podsFragment);

        FollowingPagerAdapter followingPagerAdapter = new FollowingPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(followingPagerAdapter);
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
        // activityWasSlidedIn is already filled from the intent extras, because the subclass reads
        // them before calling this onCreate.
        slidedIn = activityWasSlidedIn;

        if (savedInstanceState != null) {
            // A missing key reads as false, so actionInfo restored from the intent is kept. Only a
            // recorded ACTION_DONE clears it after the subclass has set it again from the extras.
            Boolean isActionDone = savedInstanceState.getBoolean("ACTION_DONE");
            if (isActionDone != null && true == isActionDone) {
                actionInfo = null;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key is written only once the action has been consumed or none was given, which stops
        // the pod from opening twice after recreation.
        if (actionInfo == null)
            outState.putBoolean("ACTION_DONE", true);
    }

    class FollowingPagerAdapter extends o {

        private HashMap<String, Fragment> fragments;

        public FollowingPagerAdapter(FragmentManager fm, HashMap<String, Fragment> fragments) {
            super(fm);

            this.fragments = fragments;
        }

        /**
         * The values are copied and reversed on each call. HashMap iterates keySet and values in
         * the same order, so getPageTitle's reversed keys line up with these reversed fragments.
         */
        @Override
        public Fragment getItem(int position) {
            List<Fragment> list = new ArrayList(fragments.values());
            Collections.reverse(list);
            return list.get(position);
        }

        @Override
        public int getCount() {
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
