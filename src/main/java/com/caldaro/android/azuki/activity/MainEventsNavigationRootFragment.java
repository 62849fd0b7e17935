/*
 * Hosts the events screen as the first child of a navigation root tagged MAIN_EVENTS, carrying an
 * optional AppActionInfo from create through to the events fragment.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.caldaro.android.Azuki.AppActionInfo;

public class MainEventsNavigationRootFragment extends NavigationRootFragment {

    @Override
    public String getFragmentTag() {
        return "MAIN_EVENTS";
    }

    /**
     * Always sets an arguments bundle, even when actionInfo is null, so
     * getFirstFragmentNewInstance can read from it without a null check.
     */
    public static MainEventsNavigationRootFragment create(AppActionInfo actionInfo) {
        MainEventsNavigationRootFragment fragment = new MainEventsNavigationRootFragment();
        Bundle args = new Bundle();

        if (actionInfo != null) {
            args.putParcelable("ACTION_INFO", actionInfo);
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Fragment getFirstFragmentNewInstance() {
        // A child already registered under the tag is reused unchanged. The stored action is
        // passed only to a freshly built fragment.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(getFragmentTag());
        if (fragment == null) {
            MainEventsFragment eventsFragment = new MainEventsFragment_.FragmentBuilder_().a();
            fragment = eventsFragment;

            AppActionInfo actionInfo = getArguments().getParcelable("ACTION_INFO");
            if (actionInfo != null) {
                eventsFragment.setupAction(actionInfo);
            }
        }
        return fragment;
    }

}
