package com.caldaro.android.Azuki.Activity.Home;

import com.caldaro.android.Azuki.Model.User;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Semihollow base class for home page-related fragments
 */
public abstract class HomeBaseFragment extends RxFragment
{
    /**
     * Lets the host push user changes to each home page fragment.
     */
    public abstract void onUserChanged( User user );
}
