/*
 * Builds a VenueSearchFragment_ with AndroidAnnotations' FragmentBuilder: setVenue puts the venue
 * into the shared argument bundle, and build attaches that bundle to a new fragment.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import com.caldaro.android.Azuki.Model.Venue;

import org.androidannotations.api.builder.FragmentBuilder;

public class VenueSearchFragment_$FragmentBuilder_
  extends FragmentBuilder<VenueSearchFragment_$FragmentBuilder_, VenueSearchFragment>
{
  public VenueSearchFragment build()
  {
    VenueSearchFragment_ fragment_ = new VenueSearchFragment_();
    fragment_.setArguments(this.args);
    return fragment_;
  }
  
  public VenueSearchFragment_$FragmentBuilder_ setVenue(Venue venue)
  {
    // The "venue" key must match the key loadVenueArgument reads in VenueSearchFragment_.
    this.args.putParcelable("venue", venue);
    return this;
  }
}
