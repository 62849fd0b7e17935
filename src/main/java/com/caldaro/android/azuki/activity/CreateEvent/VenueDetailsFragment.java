/*
 * Shows one venue: a map centred on its coordinates with a marker, its styled name and address,
 * and name, phone and website views whose taps are passed to the host activity. The venue comes
 * from the "VENUE" argument on first creation, or otherwise from the host's IVenueHolder on
 * resume. onAttach requires the host to implement both callback interfaces. MapView needs the
 * fragment's lifecycle events forwarded to it, so onActivityCreated calls its onCreate, and
 * resume, pause, destroy, low memory and state saving each make the matching call.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.azuki.utils.Typeface;

public class VenueDetailsFragment
  extends Fragment
{
  /**
   * Null until onCreate finds it in the arguments or onResume gets it from the venue holder.
   */
  Venue venue;
  private MapView mapView;
  private TextView addressText;
  private TextView nameText;
  private TextView phoneText;
  private TextView websiteText;
  /**
   * Set in onAttach and cleared in onDetach, so each click handler checks it for null first.
   */
  VenueDetailsFragment$VenueDetailsFragmentAction actionListener;
  private IVenueHolder venueHolder;
  
  /**
   * Stores the venue under "VENUE", the key onCreate reads back.
   */
  public static VenueDetailsFragment newInstance(Venue v)
  {
    VenueDetailsFragment fragment = new VenueDetailsFragment();
    Bundle args = new Bundle();
    args.putParcelable("VENUE", v);
    fragment.setArguments(args);
    return fragment;
  }
  
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    if (this.mapView != null) {
      this.mapView.onSaveInstanceState(outState);
    }
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Arguments are read only on first creation; after recreation, venue stays null here and
    // onResume takes it from the venue holder.
    if (savedInstanceState == null)
    {
      Bundle args = getArguments();
      if (args != null)
      {
        Parcelable v = args.getParcelable("VENUE");
        if (v != null) {
          this.venue = ((Venue)v);
        }
      }
    }
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Every child view is optional: a missing id leaves its field null, and later calls skip that
    // view.
    View rootView = inflater.inflate(2130903158, container, false);
    
    View view = rootView.findViewById(2131624399);
    if (view != null) {
      this.mapView = ((MapView)view);
    }
    view = rootView.findViewById(2131624402);
    if (view != null) {
      this.addressText = ((TextView)view);
    }
    view = rootView.findViewById(2131624403);
    if (view != null)
    {
      this.nameText = ((TextView)view);
      this.nameText.setTypeface(Typeface.getIconTypeface(getActivity()));
      this.nameText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          if (VenueDetailsFragment.this.actionListener != null) {
            VenueDetailsFragment.this.actionListener.onNameClick();
          }
        }
      });
    }
    view = rootView.findViewById(2131624401);
    if (view != null)
    {
      this.phoneText = ((TextView)view);
      this.phoneText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          if (VenueDetailsFragment.this.actionListener != null) {
            VenueDetailsFragment.this.actionListener.onPhoneClick();
          }
        }
      });
    }
    view = rootView.findViewById(2131624404);
    if (view != null)
    {
      this.websiteText = ((TextView)view);
      this.websiteText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          if (VenueDetailsFragment.this.actionListener != null) {
            VenueDetailsFragment.this.actionListener.onWebsiteClick();
          }
        }
      });
    }
    return rootView;
  }
  
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    
    getActivity().setTitle(2131165611);
    if (this.mapView != null) {
      // MapView.onCreate must run before onResume and getMapAsync, and it receives the state that
      // onSaveInstanceState wrote into the same bundle.
      this.mapView.onCreate(savedInstanceState);
    }
  }
  
  public void onResume()
  {
    super.onResume();
    // The holder is consulted only while venue is still null; once set, the venue is kept across
    // later resumes.
    if ((this.venue == null) && (this.venueHolder != null)) {
      this.venue = this.venueHolder.getVenue();
    }
    if (this.venue != null)
    {
      if (this.mapView != null)
      {
        this.mapView.onResume();
        // The callback runs later, when the map is ready, and reads venue at that point; the
        // camera is centred on the venue at zoom 16 and the marker is placed at the same point.
        this.mapView.getMapAsync(new OnMapReadyCallback()
        {
          public void onMapReady(GoogleMap googleMap)
          {
            MapsInitializer.initialize(VenueDetailsFragment.this.getActivity());
            LatLng latLng = new LatLng(VenueDetailsFragment.this.venue.getLat(), VenueDetailsFragment.this.venue.getLng());
            
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0F));
            googleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.addMarker(new MarkerOptions()
              .position(latLng));
          }
        });
      }
      if (this.addressText != null)
      {
        CharSequence nameAddress = this.venue.getStyledNameAddress(getActivity());
        this.addressText.setText(nameAddress);
      }
    }
  }
  
  public void onPause()
  {
    super.onPause();
    if (this.mapView != null) {
      this.mapView.onPause();
    }
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    if (this.mapView != null) {
      this.mapView.onDestroy();
    }
  }
  
  public void onLowMemory()
  {
    super.onLowMemory();
    if (this.mapView != null) {
      this.mapView.onLowMemory();
    }
  }
  
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // A host that lacks either interface fails at attach time with a ClassCastException naming the
    // activity.
    try
    {
      this.actionListener = ((VenueDetailsFragment$VenueDetailsFragmentAction)activity);
    }
    catch (ClassCastException e)
    {
      throw new ClassCastException(activity.toString() + " must implement VenueDetailsFragmentAction");
    }
    try
    {
      this.venueHolder = ((IVenueHolder)activity);
    }
    catch (ClassCastException e)
    {
      throw new ClassCastException(activity.toString() + " must implement IVenueHolder");
    }
  }
  
  public void onDetach()
  {
    super.onDetach();
    // Taps that arrive after detach do nothing, because every handler checks actionListener for
    // null.
    this.actionListener = null;
  }
}
