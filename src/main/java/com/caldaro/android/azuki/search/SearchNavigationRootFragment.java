/*
 * A navigation root whose first child is a search screen, built from an optional action info
 * carried in its arguments. The factory stores the info under "ACTION_INFO", and
 * getFirstFragmentNewInstance reads it back to build that search screen with the back button
 * hidden.
 */
package com.caldaro.android.azuki.search;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.caldaro.android.azuki.activity.NavigationRootFragment;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.search.view.MainSearchFragment;
import com.caldaro.android.azuki.search.view.MainSearchFragment_BundleBuilder;

public class SearchNavigationRootFragment extends NavigationRootFragment {
    public SearchNavigationRootFragment() {
    }

    public static SearchNavigationRootFragment createWithActionInfo(AppActionInfo info) {
        SearchNavigationRootFragment fragment = new SearchNavigationRootFragment();

        Bundle args = new Bundle();
        // A null info is left out, so the later getParcelable lookup returns null.
        if (null != info) {
            args.putParcelable("ACTION_INFO", info);
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Fragment getFirstFragmentNewInstance() {
        // A child already held under this tag is reused rather than duplicated.
        Fragment restoredFragment = getChildFragmentManager().findFragmentByTag(getFragmentTag());
        if (null == restoredFragment) {
            // Without arguments, such as after the bare constructor, null is returned.
            if (null != getArguments()) {
                AppActionInfo info = getArguments().getParcelable("ACTION_INFO");
                Bundle args = new MainSearchFragment_BundleBuilder().actionInfo(info).showBackButton(false).get();
                restoredFragment = new MainSearchFragment();
                restoredFragment.setArguments(args);
            }
        }
        return restoredFragment;
    }

    @Override
    public String getFragmentTag() {
        return "SEARCH_TOP";
    }
}
