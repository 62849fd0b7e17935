/*
 * Success callback for the pods request in UserActivity.openPods. It starts AllPodsActivity with
 * the viewed user, the received pods and a title that inserts the nickname into a string resource,
 * then ends the loading state.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.Azuki.Model.Pod;

import java.util.ArrayList;

import rx.functions.Action1;

class UserActivity$9 implements Action1 {

    final UserActivity activity;

    UserActivity$9(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        showPods((ArrayList) obj);
    }

    public void showPods(ArrayList<Pod> arraylist)
    {
        (new AllPodsActivity_$IntentBuilder_(activity)).setUser(activity.viewedUser).setInitialPods(arraylist).setTitle(String.format(activity.getString(2131165527), new Object[] {
            activity.viewedUser.getNickname()
        })).start();
        activity.crossFadeViews(activity.scrollView, activity.progressBar, false);
    }
}
