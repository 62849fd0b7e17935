/*
 * Host activity callbacks, invoked by the pods fragment when a tap selects a pod or an event.
 */
package com.caldaro.android.Azuki.Activity.Home;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.azuki.data.models.Pod;

public abstract interface PodsFragment$IPodsFragmentActions {
    void onPodSelected(Pod pod);
    void onEventSelected(Event event);
}
