/*
 * Root fragment of the main events navigation stack. newInstance stores an optional deep-link
 * action in the arguments, and getFirstFragmentNewInstance returns the existing child found by tag
 * or builds a new MainEventsFragment_ and hands it that action.
 */
package com.caldaro.android.azuki.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldaro.android.azuki.activity.NavigationRootFragment;
import com.caldaro.android.azuki.deeplink.AppActionInfo;

public class MainEventsNavigationRootFragment extends NavigationRootFragment {

    public static MainEventsNavigationRootFragment newInstance(AppActionInfo actionInfo) {
        MainEventsNavigationRootFragment frag = new MainEventsNavigationRootFragment();
        Bundle args = new Bundle();
        if (actionInfo != null) {
            // Omitted when null, so the getParcelable call below returns null.
            args.putParcelable("ACTION_INFO", actionInfo);
        }
        frag.setArguments(args);
        return frag;
    }

    @Override
    public String getFragmentTag() {
        return "MAIN_EVENTS";
    }

    @Override
    public Fragment getFirstFragmentNewInstance() {
        FragmentManager fm = getChildFragmentManager();
        Fragment frag = fm.findFragmentByTag(getFragmentTag());
        // The action is handed only to a newly built fragment, so a reused one does not run it
        // again.
        if (frag == null) {
            frag = new MainEventsFragment_.FragmentBuilder_().build();
            AppActionInfo actionInfo = getArguments().getParcelable("ACTION_INFO");
            if (actionInfo != null) {
                ((MainEventsFragment) frag).setupAction(actionInfo);
            }

        }
        return frag;
    }
}
