/*
 * Success handler for PodController.fetchPodWithProfile in openPodActivity. When a pod arrives, it
 * starts the pod screen with that pod and its profile. In every case it then ends the progress
 * display started by openPodActivity.
 */
package com.caldaro.android.Azuki.Activity;

import android.support.v4.util.Pair;

import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.UserPodProfile;

import rx.functions.Action1;

class SearchActivity$8
implements Action1<Pair<Pod, UserPodProfile>> {
    /**
     * openPodActivity passes the same activity for both arguments; parent builds the intent, and
     * activity is used for the cross-fade.
     */
    final SearchActivity parent;
    final SearchActivity activity;

    SearchActivity$8(SearchActivity searchActivity, SearchActivity searchActivity2) {
        this.activity = searchActivity;
        this.parent = searchActivity2;
    }

    @Override
    public void call(Pair<Pod, UserPodProfile> pair) {
        this.onPodLoaded(pair);
    }

    public void onPodLoaded(Pair<Pod, UserPodProfile> pair) {
        Pod pod = pair.first;
        UserPodProfile profile = pair.second;
        // A null pod opens nothing, but the progress display is still cleared below.
        if (pod != null) {
            new PodActivity_.IntentBuilder_(this.parent).setPod(pod).setProfile(profile).start();
        }
        this.activity.crossFadeViews(this.activity.fragmentContainer, this.activity.progressBar, false);
    }
}
