/*
 * Builder for DeepLinkActivity whose a(int) launches through the most specific owner set: a
 * support fragment first, then a platform fragment, then an Activity, and otherwise a
 * startActivity call on b without the request code.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

public class DeepLinkActivity_$IntentBuilder_ extends d.a.a.a.a_2<DeepLinkActivity_$IntentBuilder_>
{
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  protected DeepLinkActivity_$IntentBuilder_()
  {
    super(null, null);
  }

  @Override
  public d.a.a.a.e_2 a(int requestCode)
  {
    if (this.supportFragment != null)
      this.supportFragment.startActivityForResult(this.c, requestCode);
    else if (this.fragment != null)
    {
      // The overloads taking the extra argument a exist only from API level 16, so older devices
      // call the form without it.
      if (Build.VERSION.SDK_INT >= 16)
        this.fragment.startActivityForResult(this.c, requestCode, this.a);
      else
        this.fragment.startActivityForResult(this.c, requestCode);
    }
    else if ((this.b instanceof Activity))
      android.support.v4.app.a_2.a((Activity)this.b, this.c, requestCode, this.a);
    else if (Build.VERSION.SDK_INT >= 16)
      this.b.startActivity(this.c, this.a);
    else
      this.b.startActivity(this.c);
    return new d.a.a.a.e_2(this.b);
  }
}
