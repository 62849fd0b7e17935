/*
 * Callback through which the content list reports a tapped unlocked content item to its host.
 */
package com.caldaro.android.Azuki.Activity.Home;

import com.caldaro.android.Azuki.Model.UnlockableContent;

public interface UnlockableContentsFragment$IUnlockableContentsFragmentActions {
	public void onUnlockableContentSelected(UnlockableContent unlockableContent);
}
