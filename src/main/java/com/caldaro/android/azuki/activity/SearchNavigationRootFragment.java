/*
 * Root of the search navigation stack, identified by the tag SEARCH_TOP; newInstance stores an
 * optional AppActionInfo under ACTION_INFO, and getFirstFragmentNewInstance hands it to a newly
 * built SearchTopFragment_.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.caldaro.android.azuki.activity.NavigationRootFragment;

import com.caldaro.android.azuki.deeplink.AppActionInfo;

public class SearchNavigationRootFragment extends NavigationRootFragment {
    @Override
    public String getFragmentTag() { return "SEARCH_TOP";}

    public static SearchNavigationRootFragment newInstance(AppActionInfo actionInfo) {
        SearchNavigationRootFragment fragment = new SearchNavigationRootFragment();
        Bundle bundle = new Bundle();
        if (actionInfo != null) {
            bundle.putParcelable("ACTION_INFO", actionInfo);
        }
        // Arguments are set even when actionInfo is null, so getArguments later returns a bundle.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Fragment getFirstFragmentNewInstance() {
        // A child already registered under the tag is reused as is; the action info is applied
        // only to a newly built fragment.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(getFragmentTag());
        if (fragment == null) {
            fragment = new SearchTopFragment_.FragmentBuilder_().build();
            AppActionInfo actionInfo = getArguments().getParcelable("ACTION_INFO");
            if (actionInfo != null) {
                ((SearchTopFragment) fragment).setActionInfo(actionInfo);
            }
        }
        return fragment;
    }
}
