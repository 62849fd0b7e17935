/*
 * Builds PodListFragment_ with its arguments. me stores the User as a Parcelable under the key
 * "me", which PodListFragment_.readArguments copies into user.
 */
package com.caldaro.android.Azuki.Activity.CreatePod;

import com.caldaro.android.Azuki.Model.User;

import org.androidannotations.api.builder.FragmentBuilder;

public class PodListFragment_$FragmentBuilder_
  extends FragmentBuilder<PodListFragment_$FragmentBuilder_, PodListFragment>
{
  public PodListFragment build()
  {
    PodListFragment_ fragment_ = new PodListFragment_();
    fragment_.setArguments(this.args);
    return fragment_;
  }

  public PodListFragment_$FragmentBuilder_ me(User me)
  {
    this.args.putParcelable("me", me);
    return this;
  }
}
