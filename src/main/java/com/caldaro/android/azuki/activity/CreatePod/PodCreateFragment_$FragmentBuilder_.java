/*
 * A fluent builder for PodCreateFragment_: each setter stores one value under a string key in the
 * inherited field a and returns the builder for chaining, and a() creates the fragment with those
 * arguments. Each key must match the one read in PodCreateFragment_.readArguments, or that value
 * is never picked up.
 */
package com.caldaro.android.Azuki.Activity.CreatePod;

import d.a.a.a.c_2;

import java.net.URI;

public class PodCreateFragment_$FragmentBuilder_
  extends c_2<PodCreateFragment_$FragmentBuilder_, PodCreateFragment>
{
  public PodCreateFragment a()
  {
    PodCreateFragment_ fragment_ = new PodCreateFragment_();
    fragment_.setArguments(this.a);
    return fragment_;
  }

  public PodCreateFragment_$FragmentBuilder_ name(String name)
  {
    this.a.putString("name", name);
    return this;
  }

  public PodCreateFragment_$FragmentBuilder_ description(String description)
  {
    this.a.putString("description", description);
    return this;
  }

  /**
   * URI values are stored as Serializable and are cast back to URI when the fragment reads them.
   */
  public PodCreateFragment_$FragmentBuilder_ logoURI(URI logoURI)
  {
    this.a.putSerializable("logoURI", logoURI);
    return this;
  }

  public PodCreateFragment_$FragmentBuilder_ locationHint(String locationHint)
  {
    this.a.putString("locationHint", locationHint);
    return this;
  }

  public PodCreateFragment_$FragmentBuilder_ subdomain(String subdomain)
  {
    this.a.putString("subdomain", subdomain);
    return this;
  }

  public PodCreateFragment_$FragmentBuilder_ url(String url)
  {
    this.a.putString("url", url);
    return this;
  }

  public PodCreateFragment_$FragmentBuilder_ coverURI(URI coverURI)
  {
    this.a.putSerializable("coverURI", coverURI);
    return this;
  }
}
