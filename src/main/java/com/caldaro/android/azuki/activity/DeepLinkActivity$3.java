/*
 * Step in loadEvent's chain that reports the opened event to CaldaroApplication.trackEvent under
 * platform-event-feature; it reads only the event, not the profile, and leaves the pair to
 * DeepLinkActivity$1.
 */
package com.caldaro.android.Azuki.Activity;

import android.support.v4.h.m;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.CaldaroApplication;

import java.util.HashMap;

class DeepLinkActivity$3
  implements e.c.b_2<m<Event, UserEventProfile>>
{
  final DeepLinkActivity host;

  DeepLinkActivity$3(DeepLinkActivity host)
  {
    this.host = host;
  }

  @Override
  public void call(m<Event, UserEventProfile> pair)
  {
    Event event = (Event)pair.a;
    HashMap data = new HashMap(3);
    data.put("platform-feature", "app-deeplink");
    data.put("pf-event-id", Integer.toString(event.getId()));
    // The list order is always 0 for links opened this way.
    data.put("pf-app-list-order", Integer.toString(0));
    CaldaroApplication.trackEvent("platform-event-feature", data);
  }
}
