/*
 * Builds a VenueAddressFragment_ with AndroidAnnotations' FragmentBuilder: setVenue puts the venue
 * into the shared argument bundle, and build attaches that bundle to a new fragment.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import com.caldaro.android.Azuki.Model.Venue;

import org.androidannotations.api.builder.FragmentBuilder;

public class VenueAddressFragment_$FragmentBuilder_
  extends FragmentBuilder<VenueAddressFragment_$FragmentBuilder_, VenueAddressFragment>
{
  public VenueAddressFragment build()
  {
    VenueAddressFragment_ fragment_ = new VenueAddressFragment_();
    fragment_.setArguments(this.args);
    return fragment_;
  }
  
  public VenueAddressFragment_$FragmentBuilder_ setVenue(Venue venue)
  {
    // The "venue" key must match the key loadVenueArgument reads in VenueAddressFragment_.
    this.args.putParcelable("venue", venue);
    return this;
  }
}
