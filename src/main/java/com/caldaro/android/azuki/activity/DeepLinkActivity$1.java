/*
 * Success callback of loadEvent: takes the event and profile from the pair, fills EventActivity's
 * builder with them, launchParams and the deep-link flag, calls a(), then finishes
 * DeepLinkActivity.
 */
package com.caldaro.android.Azuki.Activity;

import android.support.v4.h.m;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;

class DeepLinkActivity$1
  implements e.c.b_2<m<Event, UserEventProfile>>
{
  /**
   * owner and host are the same activity, because loadEvent passes this for both.
   */
  final DeepLinkActivity owner;
  final DeepLinkActivity host;

  DeepLinkActivity$1(DeepLinkActivity owner, DeepLinkActivity host)
  {
    this.owner = owner;
    this.host = host;
  }

  @Override
  public void call(m<Event, UserEventProfile> pair)
  {
    Event event = (Event)pair.a;
    UserEventProfile profile = (UserEventProfile)pair.b;
    new EventActivity_$IntentBuilder_(this.host).setEvent(event).setProfile(profile).setLaunchParams(this.owner.launchParams).setFromDeepLink(true).a();
    this.owner.finish();
  }
}
