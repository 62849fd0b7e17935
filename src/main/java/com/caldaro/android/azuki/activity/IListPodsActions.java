/*
 * Callback a host implements for a pod tapped in a list, with position details.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.data.models.Pod;

public interface IListPodsActions {
    void onPodClick(Pod pod, int index, String counterId, int order, AppActionInfo actionInfo);
}
