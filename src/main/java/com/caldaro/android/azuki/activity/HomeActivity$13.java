/*
 * Success handler for HomeActivity.openPod's fetch. It unpacks the loaded Pod and its
 * UserPodProfile and starts PodActivity for result with request code 16.
 */
package com.caldaro.android.Azuki.Activity;

import android.support.v4.util.Pair;

import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.UserPodProfile;

import rx.functions.Action1;

class HomeActivity$13 implements Action1
{
    final HomeActivity activity;

    HomeActivity$13(final HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(final Object o) {
        this.onPodLoaded((Pair<Pod, UserPodProfile>)o);
    }

    public void onPodLoaded(final Pair<Pod, UserPodProfile> pair) {
        final Pod pod = pair.first;
        final UserPodProfile profile = pair.second;
        // A null pod opens nothing, but the progress shown by openPod is still hidden below in
        // both cases.
        if (pod != null) {
            new PodActivity_.IntentBuilder_(this.activity)
                .setPod(pod)
                .setProfile(profile)
                .startForResult(16);
        }
        this.activity.hideProgress();
    }
}
