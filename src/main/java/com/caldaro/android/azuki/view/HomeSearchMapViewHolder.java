/*
 * Shows a Google map centred on a home item's location, with a pin for each event that has a venue
 * position, and a caption that names either the location or the event of the pin last tapped. The
 * constructor finds the optional views and wires the caption and location button to the action
 * listener. bind fills the texts, stores the location as the button's tag and gets the map lazily,
 * after which bindMap sets the listeners and moves the camera. Each camera change runs
 * addEventMarkers, which rebuilds eventsById from marker ids to events. The caption's tag holds
 * the selected marker id, and a map click sets it back to null.
 */
package com.caldaro.android.Azuki.View;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.utils.Typeface;
import com.caldaro.android.Azuki.View.Model.GeoIPLocation;
import com.caldaro.android.Azuki.View.Model.HomeSearchMap;

import java.util.HashMap;

public class HomeSearchMapViewHolder extends HomeItemViewHolder<HomeSearchMap> {

    MapView mapView;
    private TextView locationText;
    TextView eventNameText;
    TextView locationButton;

    private GoogleMap googleMap;
    /**
     * Maps the id the map gives each marker to the event it stands for. addEventMarkers replaces
     * it on each camera change, and the marker and caption click handlers read it.
     */
    HashMap<String, Event> eventsById;

    // Action
    private HomeSearchMapActionListener actionListener;

    /**
     * Each view lookup is guarded, so a layout without that view leaves its field null; the
     * handlers and bind check those fields before use.
     */
    public HomeSearchMapViewHolder(View view, HomeSearchMapActionListener actionListener) {
        super(view);

        this.actionListener = actionListener;

        View v = view.findViewById(R.id.location_text);
        if (v != null) {
            this.locationText = (TextView) v;
        }

        v = view.findViewById(R.id.map_view);
        if (v != null) {
            this.mapView = (MapView) v;
        }

        v = view.findViewById(R.id.event_name_text);
        if (v != null) {
            this.eventNameText = (TextView) v;
            this.eventNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // The tag is null when no pin is selected, as set by a map click, and
                        // holds a marker id string after a marker click.
                        Object selectedEventObject = eventNameText.getTag();
                        if (selectedEventObject == null) {
                            // No event pin is selected; use the current location.
                            Object o = locationButton.getTag();
                            if (o instanceof GeoIPLocation) {
                                actionListener.onLocationClicked((GeoIPLocation) o);
                            }

                        } else {
                            if (selectedEventObject instanceof String) {
                                String selectedEventId = (String) selectedEventObject;
                                if (eventsById != null) {
                                    // The id comes from the last tapped marker and is looked up in
                                    // the map built by the latest addEventMarkers run.
                                    Event event = eventsById.get(selectedEventId);
                                    actionListener.onEventClicked(event);
                                }
                            }
                        }
                    }
                }
            });
        }

        v = view.findViewById(R.id.location_button);
        if (v != null) {
            this.locationButton = (TextView) v;
            this.locationButton.setTypeface(Typeface.getIconTypeface(this.context));
            this.locationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        Object o = locationButton.getTag();
                        // Until bind has stored a GeoIPLocation as the tag, a click does nothing.
                        if (o != null && o instanceof GeoIPLocation) {
                            actionListener.onLocationClicked((GeoIPLocation) o);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void bind(final HomeSearchMap homeItem) {
        // With no map view or item there is nothing to bind. A null location also returns before
        // any text or tag changes, so the views keep what they showed before.
        if (this.mapView == null || homeItem == null) {
            return;
        }

        GeoIPLocation location = homeItem.getLocation();
        if (location == null) {
            return;
        }

        // Both strings are format resources filled with the location description. When the
        // description is null, neither text is changed.
        if (location.getDescription() != null) {
            if (this.locationText != null) {
                this.locationText.setText(String.format(this.context.getString(R.string.home_title_around_location),
                        location.getDescription()));
            }

            if (this.eventNameText != null) {
                this.eventNameText.setText(String.format(this.context.getString(R.string.event_name_format_location),
                        location.getDescription()));
            }
        }

        if (this.locationButton != null) {
            // The handlers read the location back from this tag, so they don't need to hold the
            // item.
            this.locationButton.setTag(location);
        }

        // The map is fetched once per holder. The first bind calls onCreate with no saved state
        // and waits for getMapAsync, and later binds reuse the googleMap that bindMap stores.
        if (this.googleMap == null) {
            this.mapView.onCreate((Bundle) null);

            this.mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mapView.onPause();
                    bindMap(googleMap, homeItem);
                    mapView.onResume();
                }
            });
        } else {
            bindMap(this.googleMap, homeItem);
        }
    }

    /**
     * Sets the map's UI options and listeners, stores the map, registers the marker rebuild on
     * camera change and then moves the camera. addEventMarkers reads this.googleMap, so the field
     * is assigned before that listener is registered and before the camera moves.
     */
    private void bindMap(GoogleMap googleMap, final HomeSearchMap homeItem) {
        GeoIPLocation location = homeItem.getLocation();
        if (location == null) {
            return;
        }

        MapsInitializer.initialize(this.context);

        googleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // A tap on the map away from a marker clears the selection. The tag goes back to null, so
        // a caption click reports the location, and the text goes back to the location caption, or
        // to the placeholder when no location is stored.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (eventNameText != null && locationButton != null) {
                    eventNameText.setTag(null);

                    // Restore the event name by current location.
                    Object locationObject = locationButton.getTag();
                    if (locationObject instanceof GeoIPLocation) {
                        GeoIPLocation location = (GeoIPLocation) locationObject;
                        eventNameText.setText(String.format(context.getString(R.string.event_name_format_location), location.getDescription()));

                    } else {
                        eventNameText.setText(R.string.placeholder_event_name);
                    }
                }
            }
        });

        // Stores the tapped marker's id as the caption's tag and shows that event's name.
        // Returning true consumes the click, so the map's default marker behaviour of centring the
        // camera and opening an info window doesn't run.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
                if (eventNameText != null) {
                    // Set the event id
                    eventNameText.setTag(marker.getId());
                    // Set the name of the event.
                    Event event = eventsById.get(marker.getId());
                    eventNameText.setText(event.getName());
                }

                return true;
            }
        });

        this.googleMap = googleMap;

        // Each camera change, including the moveCamera below, rebuilds all pins from the item's
        // events.
        this.googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                addEventMarkers(cameraPosition, homeItem);
            }
        });

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The camera jumps without animation to zoom 13 at the location's latitude and longitude.
        float zoom = 13;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        this.googleMap.moveCamera(cameraUpdate);
    }

    /**
     * Clears the map and adds one marker per event that has venue coordinates, recording each
     * marker id in a new eventsById. With no events it returns before touching eventsById or the
     * map, so the previous pins stay.
     */
    public void addEventMarkers(CameraPosition cameraPosition, HomeSearchMap homeItem) {
        Event[] events = homeItem.getEvents();
        if (events == null || events.length <= 0) {
            return;
        }

        // The initial capacity is the event count, which is the most entries this run can add.
        this.eventsById = new HashMap<>(events.length);

        if (this.googleMap.getProjection().getVisibleRegion() == null || this.googleMap == null) {
            return;
        }

        // clear removes every marker, so ids from the previous run no longer match any pin.
        this.googleMap.clear();

        for(int i = 0; i < events.length; i++) {
            Event event = events[i];
            // Null events, events without a venue and venues at exactly (0, 0) get no pin. For
            // example, lat 0.0 with lng 0.0 is skipped, while lat 0.0 with lng 12.5 gets a pin.
            if (event == null) {
                continue;
            }

            Venue venue = event.getVenue();
            if (venue == null) {
                continue;
            }

            double lat = venue.getLat();
            double lng = venue.getLng();
            if (lat == 0 && lng == 0) {
                continue;
            }

            MarkerOptions options = new MarkerOptions();
            LatLng loc = new LatLng(lat, lng);
            options.position(loc);

            com.google.android.gms.maps.model.Marker marker = this.googleMap.addMarker(options);
            // The key is the id the map assigned to the new marker, which the marker click
            // listener gets back from marker.getId().
            this.eventsById.put(marker.getId(), event);
        }
    }

    /**
     * The caption reports a location when no pin is selected and an event otherwise; the location
     * button always reports the location.
     */
    public interface HomeSearchMapActionListener {
        void onLocationClicked(GeoIPLocation location);
        void onEventClicked(Event event);
    }
}
