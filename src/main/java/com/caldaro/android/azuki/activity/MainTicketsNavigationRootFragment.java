/*
 * Hosts the tickets screen as the first child fragment, carrying an optional AppActionInfo from
 * arguments into the new MainTicketsFragment_.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.caldaro.android.Azuki.AppActionInfo;

public class MainTicketsNavigationRootFragment extends NavigationRootFragment {

    public static MainTicketsNavigationRootFragment newInstance(AppActionInfo info) {
        MainTicketsNavigationRootFragment fragment = new MainTicketsNavigationRootFragment();
        Bundle args = new Bundle();

        // With a null info the bundle holds no ACTION_INFO key, so the later getParcelable returns
        // null.
        if (info != null) {
            args.putParcelable("ACTION_INFO", info);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Fragment getFirstFragmentNewInstance() {
        // An existing child with the tag MAIN_TICKETS is reused as it is and does not receive the
        // action again; only a newly built fragment gets it through setupAction.
        Fragment firstFragment = getChildFragmentManager().Y(getFragmentTag());

        if (firstFragment == null) {
            firstFragment = new MainTicketsFragment_.FragmentBuilder_().a();
            AppActionInfo info = getArguments().getParcelable("ACTION_INFO");
            if (info != null) {
                ((MainTicketsFragment)firstFragment).setupAction(info);
            }
        }

        return firstFragment;
    }

    @Override
    public String getFragmentTag() {
        return "MAIN_TICKETS";
    }
}
