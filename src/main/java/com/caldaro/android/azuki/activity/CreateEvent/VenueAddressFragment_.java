/*
 * Subclass of VenueAddressFragment that fills its venue argument and list view at fixed points in
 * the fragment lifecycle. onCreate makes this object's notifier current while inject registers the
 * object as a listener and copies the "venue" argument into the inherited field. onCreateView
 * records the root view, and onViewCreated then fires onViewChanged, which finds the list and
 * calls setupListViews. onDestroyView clears both view references, so they are looked up again
 * when the next view is created.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caldaro.android.Azuki.Model.Venue;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VenueAddressFragment_ extends VenueAddressFragment
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  private View rootView;
  
  private void inject(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadVenueArgument();
  }
  
  public static VenueAddressFragment_$FragmentBuilder_ builder()
  {
    return new VenueAddressFragment_$FragmentBuilder_();
  }
  
  private void loadVenueArgument()
  {
    Bundle args = getArguments();
    if ((args != null) && (args.containsKey("venue"))) {
      this.venue = ((Venue)args.getParcelable("venue"));
    }
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null before onCreateView has run and after onDestroyView has cleared the root.
    if (this.rootView == null) {
      return null;
    }
    return this.rootView.findViewById(id);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // registerOnViewChangedListener adds this object to whichever notifier is current, so the swap
    // must surround inject; restoring the previous notifier after super.onCreate leaves other
    // components' notifiers untouched.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    
    inject(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    // A null from the superclass means it supplies no view of its own, so this class inflates its
    // own layout without attaching it to the container.
    if (this.rootView == null) {
      this.rootView = inflater.inflate(2130903157, container, false);
    }
    return this.rootView;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    this.rootView = null;
    this.listView = null;
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.injector.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews hasviews)
  {
    // If the root view has no android.R.id.list, the lookup returns null and listView is left null
    // before setupListViews runs.
    this.listView = ((ListView)hasviews.internalFindViewById(android.R.id.list));
    setupListViews();
  }
}
