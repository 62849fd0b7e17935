/*
 * Success callback of loadPod: for a non-null pod it tracks the group under platform-group-feature
 * and passes pod and profile to PodActivity's builder; it finishes DeepLinkActivity either way.
 */
package com.caldaro.android.Azuki.Activity;

import android.support.v4.h.m;

import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.Azuki.CaldaroApplication;

import java.util.HashMap;

class DeepLinkActivity$4
  implements e.c.b_2<m<Pod, UserPodProfile>>
{
  final DeepLinkActivity owner;
  final DeepLinkActivity host;

  DeepLinkActivity$4(DeepLinkActivity owner, DeepLinkActivity host)
  {
    this.owner = owner;
    this.host = host;
  }

  @Override
  public void call(m<Pod, UserPodProfile> pair)
  {
    Pod pod = (Pod)pair.a;
    UserPodProfile profile = (UserPodProfile)pair.b;
    // A null pod skips both tracking and the PodActivity builder, so the link ends with nothing
    // opened.
    if (pod != null)
    {
      HashMap data = new HashMap(3);
      data.put("platform-feature", "app-deeplink");
      data.put("pf-group-id", Integer.toString(pod.getId()));
      data.put("pf-app-list-order", Integer.toString(0));
      CaldaroApplication.trackEvent("platform-group-feature", data);
      new PodActivity_$IntentBuilder_(this.host).setPod(pod).setProfile(profile).a();
    }
    this.owner.finish();
  }
}
