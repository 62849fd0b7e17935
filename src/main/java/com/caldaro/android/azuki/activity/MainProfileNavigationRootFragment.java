/*
 * Hosts the profile screen as the first child of a navigation root tagged MAIN_PROFILE, passing an
 * optional AppActionInfo from create through to the profile fragment.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.caldaro.android.Azuki.AppActionInfo;

public class MainProfileNavigationRootFragment extends NavigationRootFragment {

    @Override
    public String getFragmentTag() {
        return "MAIN_PROFILE";
    }

    /**
     * A bundle is set even when actionInfo is null, so the later getArguments call returns a
     * bundle for any instance made here.
     */
    public static MainProfileNavigationRootFragment create(AppActionInfo actionInfo) {
        MainProfileNavigationRootFragment fragment = new MainProfileNavigationRootFragment();
        Bundle args = new Bundle();
        if (actionInfo != null) {
            args.putParcelable("ACTION_INFO", actionInfo);
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Fragment getFirstFragmentNewInstance() {
        // An existing child under the tag is returned unchanged. Only a newly built fragment
        // receives the stored action through setupAction, and its user observer then runs that
        // action once.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(getFragmentTag());
        if (fragment == null) {
            MainProfileFragment profileFragment = new MainProfileFragment_.FragmentBuilder_().a();
            fragment = profileFragment;

            AppActionInfo actionInfo = getArguments().getParcelable("ACTION_INFO");
            if (actionInfo != null) {
                profileFragment.setupAction(actionInfo);
            }
        }
        return fragment;
    }

}
