package com.caldaro.android.Azuki.Activity.CreatePod;

import d.a.a.a.c_2;

/**
 * Has no argument setters, because the fragment reads no arguments.
 */
public class PodTutorialFragment_$FragmentBuilder_
  extends c_2<PodTutorialFragment_$FragmentBuilder_, PodTutorialFragment>
{
  public PodTutorialFragment a()
  {
    PodTutorialFragment_ fragment_ = new PodTutorialFragment_();
    fragment_.setArguments(this.a);
    return fragment_;
  }
}
