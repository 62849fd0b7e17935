package com.caldaro.android.Azuki.Controller;

import com.caldaro.android.azuki.data.models.Pod;

/**
 * Adds an error variant carrying a message. PodController$PostPodCallback uses it only when the
 * response has no "data".
 */
public interface PodController$OnPodPostResultListener extends OnGotModelListener<Pod> {
    void onError(String error);
}
