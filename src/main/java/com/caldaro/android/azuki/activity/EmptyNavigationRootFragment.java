/*
 * Serves as the profile tab's navigation root when MainActivity has no user; it supplies no first
 * fragment and reports the tag MAIN_TICKETS.
 */
package com.caldaro.android.azuki.activity;

import androidx.fragment.app.Fragment;

public class EmptyNavigationRootFragment extends NavigationRootFragment {

    public static EmptyNavigationRootFragment newInstance() {
        return new EmptyNavigationRootFragment();
    }

    @Override
    public Fragment getFirstFragmentNewInstance() {
        return null;
    }

    @Override
    public String getFragmentTag() {
        return "MAIN_TICKETS";
    }
}
