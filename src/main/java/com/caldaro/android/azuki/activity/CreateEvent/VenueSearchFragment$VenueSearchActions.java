/*
 * Callbacks VenueSearchFragment sends to its host activity for each edit of the search text and
 * for the prediction the user picks.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import com.caldaro.android.Azuki.GooglePlaceAPI.LocationPrediction;

public abstract interface VenueSearchFragment$VenueSearchActions
{
  public abstract void onQueryChanged(String query);
  
  public abstract void onPredictionSelected(LocationPrediction prediction);
}
