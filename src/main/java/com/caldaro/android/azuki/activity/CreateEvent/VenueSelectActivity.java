/*
 * Runs a multi-page flow for choosing an event venue, swapping a search page, an address page and
 * a details page into one content frame while a stack of page constants records the back history.
 * A country table keyed by ISO-2 code is loaded or restored before the first page appears.
 * Place-detail lookups from the search and address pages fill the shared venue with country,
 * coordinates, name and address. A timezone is then taken from the country's list or fetched
 * remotely before the details page opens. Back navigation pops the stack and finishes with
 * RESULT_CANCELED once it empties, while the details page's callbacks return the venue, return
 * code 3, or restart at search.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.accounts.NetworkErrorException;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.maps.model.LatLng;
import com.caldaro.android.Azuki.Activity.SoilActivity;
import com.caldaro.android.Azuki.GooglePlaceAPI.LocationPrediction;
import com.caldaro.android.Azuki.GooglePlaceAPI.LocationPrediction$GetPlaceDetailsTask;
import com.caldaro.android.Azuki.GooglePlaceAPI.LocationPrediction$OnGotLocationListener;
import com.caldaro.android.Azuki.GooglePlaceAPI.TimezoneApi$GetTimezoneTask;
import com.caldaro.android.Azuki.GooglePlaceAPI.TimezoneApi$OnGotTimezoneListener;
import com.caldaro.android.azuki.data.models.Country;
import com.caldaro.android.Azuki.Model.Timezone;
import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.Azuki.R;

import timber.log.Timber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

/**
 * Serves as the listener for the search, address and details fragments and for place-detail
 * lookups, so every callback works on the single venue field.
 */
public class VenueSelectActivity extends SoilActivity implements IVenueHolder, VenueAddressFragment.VenueAddressActions, VenueDetailsFragment$VenueDetailsFragmentAction, VenueSearchFragment$VenueSearchActions, LocationPrediction$OnGotLocationListener
{
    /**
     * Venue being built; stays null until the intent, saved state or a typed query supplies one,
     * and is handed to fragments through getVenue.
     */
    Venue venue;
    /**
     * Read by onPrepareOptionsMenu; only the search page and query changes set it true, and only
     * for a non-empty name.
     */
    boolean nextMenuIsVisible;
    /**
     * Lets findCountry map a place's country short_name to a Country; also saved under COUNTRIES
     * so a recreated activity can skip reloading.
     */
    HashMap<String,Country> countries;
    /**
     * Back history of PAGE_ constants, with the top being the page on screen.
     */
    Stack<Integer> pages;
    /**
     * Non-null while a lookup is running; fetchPlaceDetails ignores new requests until
     * onLocationReceived clears it.
     */
    private LocationPrediction$GetPlaceDetailsTask placeDetailsTask;

    final static int PAGE_SEARCH = 0;
    final static int PAGE_DETAILS = 1;
    final static int PAGE_ADDRESS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with an empty history; showCurrentPage pushes the first page once countries are
        // ready.
        pages = new Stack<>();

        restoreCountries(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Flattens the map values into a parcelable list, because restoreCountries can rebuild the
        // keys from each country's ISO-2 code.
        final Set<String> keys = countries.keySet();
        final Iterator<String> iter = keys.iterator();
        final ArrayList<Country> parcels = new ArrayList<>(keys.size());
        while (iter.hasNext()) {
            parcels.add(countries.get(iter.next()));
        }
        outState.putParcelableArrayList("COUNTRIES", parcels);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        restoreCountries(savedInstanceState);
    }

    /**
     * Leaves countries untouched when there is no saved state or no COUNTRIES entry, and skips
     * null entries in the list.
     */
    void restoreCountries(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return;

        final ArrayList<Country> parcels = savedInstanceState.getParcelableArrayList("COUNTRIES");
        if (parcels == null)
            return;
        countries = new HashMap<>(parcels.size());
        for (Country c : parcels) {
            if (c != null)
                countries.put(c.getIso2Code(), c);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem nextMenu = menu.findItem(R.id.action_next);
        if (nextMenu != null) {
            nextMenu.setVisible(nextMenuIsVisible);
        }
        // Returning true keeps the menu displayed, with only the next item toggled.
        return true;
    }

    void onNextSelected() {
        advanceFromSearch();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    void onHomeSelected() {
        goBack();
    }

    /**
     * Reuses a non-empty restored table without reloading; otherwise loads countries on the io
     * scheduler and delivers the list or the error on the main thread.
     */
    void loadCountries() {
        if (countries != null && countries.size() > 0) {
            showCurrentPage();
            return;
        }
        Country.loadCountries()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        onCountriesLoaded((ArrayList<Country>) o);
                    }
                }, new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        onCountriesLoadFailed((Throwable) o);
                    }
                });
    }

    /**
     * Rebuilds the table from scratch, so a later entry with the same ISO-2 code replaces an
     * earlier one, then shows the first page.
     */
    void onCountriesLoaded(ArrayList<Country> countryList) {
        countries = new HashMap<>(countryList.size());
        for (Country c : countryList) {
            countries.put(c.getIso2Code(), c);
        }
        showCurrentPage();
    }

    void onCountriesLoadFailed(Throwable e) {
        // Only a NetworkErrorException shows a toast, but every failure cancels and closes, since
        // the pages cannot resolve countries without the table.
        if (e instanceof NetworkErrorException)
            Toast.makeText(this, R.string.global_alert_network_failure, Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Picks the starting page from how complete the venue is: name, address and a non-zero
     * latitude open details, name and address alone open the address page, and anything else opens
     * search. A venue with a name and an address at latitude 0 therefore goes to the address page.
     */
    void showCurrentPage() {
        if (venue == null) {
            pages.push(PAGE_SEARCH);
            showVenueSearch();
        } else if (venue.getName() != null && venue.getAddress() != null && venue.getLat() != 0) {
            pages.push(PAGE_DETAILS);
            showVenueDetails();
        } else if (venue.getName() != null && venue.getAddress() != null) {
            pages.push(PAGE_ADDRESS);
            showVenueAddress();
        } else {
            pages.push(PAGE_SEARCH);
            showVenueSearch();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enables the up arrow, which onHomeSelected turns into goBack.
            actionBar.setDisplayHomeAsUpEnabled(true);
            invalidateOptionsMenu();
        }
    }

    void showVenueSearch() {
        VenueSearchFragment fragment;
        final Fragment oldFrag = getFragmentManager().findFragmentByTag("VenueSearch");
        // Reuses a fragment already registered under the tag so its state survives; otherwise
        // builds one from the current venue.
        fragment = oldFrag == null ? VenueSearchFragment_.builder().setVenue(venue).build() : (VenueSearchFragment) oldFrag;

        getFragmentManager().beginTransaction()
                .replace(R.id.contentFrame, fragment, "VenueSearch")
                .commit();
        nextMenuIsVisible = venue != null && venue.getName() != null && venue.getName().length() > 0;
        invalidateOptionsMenu();
    }

    void showVenueDetails() {
        VenueDetailsFragment fragment;
        final Fragment oldFrag = getFragmentManager().findFragmentByTag("VenueDetails");
        fragment = oldFrag == null ? VenueDetailsFragment.newInstance(venue) : (VenueDetailsFragment) oldFrag;
        getFragmentManager().beginTransaction()
                .replace(R.id.contentFrame, fragment, "VenueDetails")
                .commit();
        // Next stays hidden here, and advanceFromSearch would ignore it on this page anyway.
        nextMenuIsVisible = false;
        invalidateOptionsMenu();
    }

    void showVenueAddress() {
        VenueAddressFragment fragment;
        final Fragment oldFrag = getFragmentManager().findFragmentByTag("VenueAddress");
        fragment = oldFrag == null ? VenueAddressFragment_.builder().setVenue(venue).build() : (VenueAddressFragment) oldFrag;

        getFragmentManager().beginTransaction()
                .replace(R.id.contentFrame, fragment, "VenueAddress")
                .commit();
        nextMenuIsVisible = false;
        invalidateOptionsMenu();
    }

    /**
     * Drops the current page and shows the one below it. For example, [SEARCH, DETAILS] shows
     * search, while [SEARCH] or an empty stack finishes with RESULT_CANCELED.
     */
    void goBack() {
        if (!pages.isEmpty()) {
            pages.pop();
        }
        final Integer topPage = !pages.isEmpty() ? pages.peek() : null;
        // The -1 sends an empty stack to the default branch.
        final int showPage = topPage != null ? topPage : -1;
        switch (showPage) {
            case PAGE_SEARCH:
                showVenueSearch();
                break;
            case PAGE_DETAILS:
                showVenueDetails();
                break;
            case PAGE_ADDRESS:
                showVenueAddress();
                break;
            default:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * Next moves only from search to address, and only when the venue has a name.
     */
    void advanceFromSearch() {
        final Integer topPage = !pages.isEmpty() ? pages.peek() : null;
        final int showPage = topPage != null ? topPage : -1;
        switch (showPage) {
            case PAGE_SEARCH:
                if (venue != null && venue.getName() != null) {
                    pages.push(PAGE_ADDRESS);
                    showVenueAddress();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onQueryChanged(String newQuery) {
        // Typing creates the venue on first use so the query becomes its name.
        if (venue == null)
            venue = new Venue();
        venue.setName(newQuery);
        nextMenuIsVisible = venue != null && venue.getName() != null && venue.getName().length() > 0;
        invalidateOptionsMenu();
    }

    @Override
    public void onPredictionSelected(LocationPrediction prediction) {
        if (prediction != null) {
            venue.setName(null); // Make sure it fails if lookup doesn't give us a name
            // Ignored while an earlier lookup is still in flight.
            fetchPlaceDetails(prediction);
        }
    }

    @Override
    public void onLocationAddressSelected(LocationPrediction prediction) {
        if (prediction != null) {
            venue.setAddress(null); // Make sure it fails if lookup doesn't give us an address
            fetchPlaceDetails(prediction);
        }
    }

    void fetchPlaceDetails(LocationPrediction prediction) {
        if (placeDetailsTask == null) {
            placeDetailsTask = new LocationPrediction$GetPlaceDetailsTask(prediction, this);
            placeDetailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    void showToast(int textResourceId) {
        Toast.makeText(this, textResourceId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the short_name of the first address component whose types include country
     * (case-insensitive) and looks it up in the table. Returns null after a toast when no such
     * component or table entry exists, and returns null silently when the table is not loaded. A
     * missing address_components key throws, which onLocationReceived catches.
     */
    Country findCountry(JsonNode result) {
        if (countries != null) {
            String shortCode = null;
            loop_address_components:
            for (JsonNode address_component : result.get("address_components")) {
                for (JsonNode type : address_component.get("types")) {
                    if (type.textValue().equalsIgnoreCase("country")) {
                        shortCode = address_component.get("short_name").textValue();
                        // The labeled break leaves both loops at the first country match.
                        break loop_address_components;
                    }
                }
            }
            if (shortCode == null) {
                showToast(R.string.global_alert_server_failure);
                return null;
            }
            final Country country = countries.get(shortCode);
            if (country == null) {
                showToast(R.string.global_alert_server_failure);
                return null;
            }
            return country;
        }
        return null;
    }

    /**
     * Resolves the timezone in three stages: the country's only zone, then a zone whose UTC
     * difference matches the place's utc_offset, then a remote lookup by coordinates that reports
     * to the same listener.
     */
    void resolveTimezone(Country country, JsonNode result, LatLng venueLatLng, TimezoneApi$OnGotTimezoneListener tzListener) {
        Timezone venueTimezone = null;
        final Timezone[] timezones = country.getTimezones();
        if (timezones == null) {
            if (tzListener != null)
                tzListener.onTimezoneFailed();
            return;
        }
        if (timezones.length == 1) {
            venueTimezone = timezones[0];
            tzListener.onTimezoneReceived(venueTimezone);
            return;
        }
        final JsonNode jsUtcOffset = result.get("utc_offset");
        if (jsUtcOffset != null) {
            // Scales the minute offset to match getUtcDiff; for example, 330 becomes 19800.
            final float utcOffset = jsUtcOffset.floatValue() * 60;
            for (Timezone tz : timezones) {
                if (tz.getUtcDiff() == utcOffset) {
                    venueTimezone = tz;
                    tzListener.onTimezoneReceived(venueTimezone);
                    return;
                }
            }
            // Retry with the offset reduced by one hour of daylight saving time
            final float standardOffset = utcOffset - 3600;
            for (Timezone tz : timezones) {
                if (tz.getUtcDiff() == standardOffset) {
                    venueTimezone = tz;
                    tzListener.onTimezoneReceived(venueTimezone);
                    return;
                }
            }
        }
        // Reached when no utc_offset was given or neither pass matched.
        final TimezoneApi$GetTimezoneTask timezoneTask;
        timezoneTask = new TimezoneApi$GetTimezoneTask(venueLatLng, tzListener);
        timezoneTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public void onLocationReceived(JsonNode result) {
        // Cleared before anything else so a new selection can start a lookup even if this one
        // fails.
        placeDetailsTask = null;
        // A null result is dropped without a message, leaving the venue as it was.
        if (result == null)
            return;

        if (venue == null)
            venue = new Venue();

        // Any parse failure, such as a missing geometry, name or formatted_address key, is logged
        // and shown as a toast; fields already set before the failure stay on the venue.
        try {
            final Country country = findCountry(result);
            if (country == null) {
                showToast(R.string.global_alert_server_failure);
                return;
            }
            venue.setCountry(country);
            venue.setCountryCode(country.getIso2Code());


            final JsonNode jsLatLng = result.get("geometry").get("location");
            final double venueLat = jsLatLng.get("lat").doubleValue();
            final double venueLng = jsLatLng.get("lng").doubleValue();
            venue.setLat(venueLat);
            venue.setLng(venueLng);

            // Keeps a typed name when the address picker started the lookup; onPredictionSelected
            // nulls the name, so the place's own name is used in that case.
            if (venue.getName() == null) {
                JsonNode jsName = result.get("name");
                venue.setName(jsName.textValue());
            }
            // The address is always overwritten from the place.
            venue.setAddress(result.get("formatted_address").textValue());

            // The details page is pushed only after a timezone is found; on failure the user stays
            // on the current page.
            resolveTimezone(country, result, new LatLng(venueLat, venueLng), new TimezoneApi$OnGotTimezoneListener() {
                @Override
                public void onTimezoneReceived(Timezone timezone) {
                    venue.setTimezoneId(timezone.getName());
                    pages.push(PAGE_DETAILS);
                    showVenueDetails();
                }

                @Override
                public void onTimezoneFailed() {
                    showToast(R.string.global_alert_server_failure);
                }
            });

        } catch (Exception e) {
            Timber.e(e, e.getMessage());
            showToast(R.string.global_alert_server_failure);
        }
    }

    @Override
    public void onPhoneClick() {
        final Intent data = new Intent();
        // Returns the venue as the VENUE extra with RESULT_OK.
        data.putExtra("VENUE", venue);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onWebsiteClick() {
        // Closes with result code 3 and no data.
        setResult(3);
        finish();
    }

    @Override
    public void onNameClick() {
        // Go back to the search page
        pages.clear();
        // Because the history is cleared first, back from this search page finishes the activity
        // instead of returning to details.
        pages.push(PAGE_SEARCH);
        showVenueSearch();
    }

    @Override
    public Venue getVenue() {
        return venue;
    }
}
