/*
 * Builds a PodTutorialFragment_ and gives it the builder's arguments; it declares no setters of
 * its own.
 */
package com.caldaro.android.Azuki.Activity.CreatePod;

import org.androidannotations.api.builder.FragmentBuilder;

public class PodTutorialFragment_$FragmentBuilder_
  extends FragmentBuilder<PodTutorialFragment_$FragmentBuilder_, PodTutorialFragment>
{
  public PodTutorialFragment build()
  {
    PodTutorialFragment_ fragment_ = new PodTutorialFragment_();
    fragment_.setArguments(this.args);
    return fragment_;
  }
}
