package com.caldaro.android.Azuki.Activity.CreatePod;

import org.androidannotations.api.builder.FragmentBuilder;

import java.net.URI;

/**
 * Each setter writes under the exact key that PodCreateFragment_.readArguments reads. Renaming a
 * key on one side only silently drops that argument.
 */
public class PodCreateFragment_$FragmentBuilder_
  extends FragmentBuilder<PodCreateFragment_$FragmentBuilder_, PodCreateFragment>
{
  /**
   * Returns the generated subclass, so view binding and argument reading take place.
   */
  public PodCreateFragment build()
  {
    PodCreateFragment_ fragment_ = new PodCreateFragment_();
    fragment_.setArguments(this.args);
    return fragment_;
  }

  public PodCreateFragment_$FragmentBuilder_ name(String name)
  {
    this.args.putString("name", name);
    return this;
  }

  public PodCreateFragment_$FragmentBuilder_ description(String description)
  {
    this.args.putString("description", description);
    return this;
  }

  public PodCreateFragment_$FragmentBuilder_ logoURI(URI logoURI)
  {
    // The URI is stored as Serializable and must be read back with getSerializable.
    this.args.putSerializable("logoURI", logoURI);
    return this;
  }

  public PodCreateFragment_$FragmentBuilder_ locationHint(String locationHint)
  {
    this.args.putString("locationHint", locationHint);
    return this;
  }

  public PodCreateFragment_$FragmentBuilder_ subdomain(String subdomain)
  {
    this.args.putString("subdomain", subdomain);
    return this;
  }

  public PodCreateFragment_$FragmentBuilder_ url(String url)
  {
    this.args.putString("url", url);
    return this;
  }

  public PodCreateFragment_$FragmentBuilder_ coverURI(URI coverURI)
  {
    this.args.putSerializable("coverURI", coverURI);
    return this;
  }
}
