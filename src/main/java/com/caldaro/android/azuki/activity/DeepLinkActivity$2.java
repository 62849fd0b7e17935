/*
 * Error callback of loadEvent: any Throwable is ignored and the activity simply finishes.
 */
package com.caldaro.android.Azuki.Activity;

class DeepLinkActivity$2
  implements e.c.b_2<Throwable>
{
  final DeepLinkActivity host;

  DeepLinkActivity$2(DeepLinkActivity host)
  {
    this.host = host;
  }

  @Override
  public void call(Throwable throwable)
  {
    this.host.finish();
  }
}
