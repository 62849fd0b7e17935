/*
 * Callback the host activity implements so the pod list can report which pod was tapped and at
 * which list position.
 */
package com.caldaro.android.azuki.pod;

import com.caldaro.android.azuki.deeplink.AppActionInfo;

public interface IListPodsActions {
    void onPodAction(int id, String path, int order, AppActionInfo info);
 }
