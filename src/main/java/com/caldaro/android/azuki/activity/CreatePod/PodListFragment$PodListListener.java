/*
 * Callback a host activity implements to learn which pod was tapped in PodListFragment.
 */
package com.caldaro.android.Azuki.Activity.CreatePod;

import com.caldaro.android.azuki.data.models.Pod;

public abstract interface PodListFragment$PodListListener
{
  public abstract void onPodSelected(Pod pod);
}
