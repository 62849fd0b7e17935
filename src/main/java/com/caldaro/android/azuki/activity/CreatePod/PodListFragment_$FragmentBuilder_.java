package com.caldaro.android.Azuki.Activity.CreatePod;

import com.caldaro.android.Azuki.Model.User;

import d.a.a.a.c_2;

public class PodListFragment_$FragmentBuilder_
  extends c_2<PodListFragment_$FragmentBuilder_, PodListFragment>
{
  public PodListFragment a()
  {
    PodListFragment_ fragment_ = new PodListFragment_();
    fragment_.setArguments(this.a);
    return fragment_;
  }

  /**
   * The key "me" must match readArguments. User travels as a Parcelable.
   */
  public PodListFragment_$FragmentBuilder_ me(User me)
  {
    this.a.putParcelable("me", me);
    return this;
  }
}
