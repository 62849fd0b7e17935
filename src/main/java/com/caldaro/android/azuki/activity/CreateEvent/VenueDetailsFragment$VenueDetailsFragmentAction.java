/*
 * Callbacks that VenueDetailsFragment sends to its host activity when the name, phone or website
 * text is tapped.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

public abstract interface VenueDetailsFragment$VenueDetailsFragmentAction
{
  public abstract void onNameClick();
  
  public abstract void onPhoneClick();
  
  public abstract void onWebsiteClick();
}
