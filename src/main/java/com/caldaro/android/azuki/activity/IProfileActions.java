/*
 * Callbacks a host implements for profile actions: closing it, reporting, following or blocking a
 * user, and running profile or pod actions.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.Azuki.Model.User;

public interface IProfileActions {

    void onProfileClosed();

    void onUserReport(User seller);
    void onProfileAction(User seller, AppActionInfo ai);

    void onUserFollow(User user);

    void onUserBlock(User user);
    void onProfilePodAction(User user, AppActionInfo actionInfo);
}
