/*
 * Drives a search screen with a keyword field, a location field and a date-range field, all
 * writing into one SearchCriteriaViewModel scoped to the host activity. Focus and text changes
 * swap a single header and ListView between recent keyword searches, recently searched locations,
 * place predictions and date ranges, and each mode installs its own adapter and click handlers. A
 * location can come from a tapped recent location, a device location result that is
 * reverse-geocoded, or the Anywhere and Online choices, and each of these paths goes through
 * applyLocation; tapping a place prediction only asks PlaceViewModel to load the place. Whenever
 * the criteria are complete, submitSearch records the query and hands every criterion to the
 * ISearchActions host. locationManager is created only in setupViews, so onPause and
 * startLocationTracking depend on setupViews having run first.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.caldaro.android.Azuki.ListAdapter.DateRangeAdapter;
import com.caldaro.android.azuki.Log;
import com.caldaro.android.Azuki.Model.DateRangeItem;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroLocation;
import com.caldaro.android.Azuki.CaldaroLocationManager;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.utils.Keyboard;
import com.caldaro.android.Azuki.viewmodel.LocationPredictionViewModel;
import com.caldaro.android.Azuki.viewmodel.PlaceViewModel;
import com.caldaro.android.Azuki.viewmodel.SearchCriteriaViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchCriteriaFragment extends Fragment {
    EditText keywordEditText;
    EditText locationEditText;
    TextView headerText;
    TextView dateRangeText;
    View dateRangeContainer;
    View dateRangeBackground;
    View dividerView;
    ListView resultsList;
    /**
     * When false, setupViews hides the keyboard for both fields before it requests focus.
     */
    boolean restoring;
    ImageView iconView;
    /**
     * Host activity cast in onAttach; it stays null when the host does not implement
     * ISearchActions, and each use checks for null.
     */
    ISearchActions searchActionsListener;
    /**
     * Created in setupViews, started by startLocationTracking, and stopped on pause or after the
     * first location result is handled.
     */
    public CaldaroLocationManager locationManager;
    /**
     * Built by initDateRanges from two parallel string arrays and shared by the date-range adapter
     * and the stored-key lookup in setupViews.
     */
    ArrayList<DateRangeItem> dateRangeItems;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A failed cast is only logged, so the fragment keeps working but sends no search or
            // clear events to the host.
            searchActionsListener = (ISearchActions) context;
        } catch (ClassCastException e) {
            Log.error("A parent Activity must implement the interface ISearchActions.", null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment holds no reference to a detached activity; later host
        // notifications are then skipped.
        searchActionsListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops location updates so no result arrives while paused; tracking only restarts through
        // startLocationTracking.
        locationManager.stop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the keyword from the activity-scoped view model, which outlives this fragment's
        // views. Setting the text fires the keyword watcher, which writes the same value back.
        SearchCriteriaViewModel vm = ViewModelProviders.of(getActivity()).get(SearchCriteriaViewModel.class);
        keywordEditText.setText(vm.getSearchQueryText());
        showRecentSearches();
    }

    void setupViews() {
        // ViewModels
        final SearchCriteriaViewModel vm = ViewModelProviders.of(getActivity()).get(SearchCriteriaViewModel.class);

        // Location
        locationManager = new CaldaroLocationManager(getActivity(), new CaldaroLocationManager.Callback() {
            // Each result is reverse-geocoded on the callback's thread and applied as a nearby
            // location, then updates are stopped, so tracking ends after the first result handled.
            @Override
            public void onLocationResult(LocationResult locationResult) {
                    // Reverse-geocode the last location, then apply it.
                    Location location = locationResult.getLastLocation();

                    // reverseGeocode blocks on the Geocoder and falls back to a coordinate string
                    // when no address is found.
                    CaldaroLocation loc = reverseGeocode(new LatLng(location.getLatitude(), location.getLongitude()));
                    // true turns the location into a NEARBY one and makes the field show the
                    // nearby label instead of the address.
                    applyLocation(loc, true);

                    locationManager.stop();
            }
        });

        // Set keyword change listener
        keywordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                  // nop
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the view model in step with every edit; an empty field is stored as null,
                // not as an empty string.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    vm.setFromSearchText(null);
                } else {
                    vm.setFromSearchText(keyword);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nop
            }
        });
        keywordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Only Done and Search are handled; other actions, or a detached fragment, return
                // false so the editor's default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                }

                FragmentActivity activity = getActivity();
                if (!handled || activity == null) {
                    return false;
                }
                SearchCriteriaViewModel vm = ViewModelProviders.of(activity).get(SearchCriteriaViewModel.class);
                String keyword = v.getText().toString();

                if (TextUtils.isEmpty(keyword)) {
                    vm.setFromSearchText(null);
                } else {
                    vm.setFromSearchText(keyword);
                }
                // The trigger is set before hasCriteria decides between searching now and moving
                // on to the location field.
                vm.setTriggerType(SearchCriteriaViewModel.TriggerType.SearchBar);

                // With usable criteria the search runs and the keyboard closes; otherwise recent
                // locations are listed and the user is moved to the location field.
                if (vm.hasCriteria()) {
                    submitSearch();
                    Keyboard.hide(getContext(), v);
                } else {
                    showSearchedLocations();
                    locationEditText.requestFocus();
                }

                return true;
            }
        });

        keywordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the keyword field switches the list back to recent keyword searches.
                if (hasFocus) {
                    showRecentSearches();
                }
            }
        });

        // Set location change listener
        locationEditText.setTag(R.id.search_edit_state_hint, Boolean.FALSE);
        // Two flags live in view tags: the state hint records whether the last edit only deleted
        // text, and the action hint marks a text change made by code so the watcher skips it once.
        locationEditText.setTag(R.id.search_edit_action_hint, Boolean.FALSE);
        locationEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nop
            }

            @Override
            public void afterTextChanged(Editable s) {
                SearchCriteriaViewModel vm = ViewModelProviders.of(getActivity()).get(SearchCriteriaViewModel.class);

                // Set by onTextChanged when an edit removed characters and added none; any such
                // deletion drops the chosen location, keeps the current nearby flag, and lists
                // recent locations.
                if ((Boolean) locationEditText.getTag(R.id.search_edit_state_hint)) {
                    // Characters were deleted.
                    // Reset location.
                    vm.setLocationAndNearby(null, vm.isDisplayNearby());
                    showSearchedLocations();
                } else if ((Boolean) locationEditText.getTag(R.id.search_edit_action_hint)) {
                    // Code that sets the field text raises this flag first; consuming it here
                    // stops that one change from starting a prediction search.
                    locationEditText.setTag(R.id.search_edit_action_hint, Boolean.FALSE);
                } else {
                    if (!TextUtils.isEmpty(locationEditText.getText())) {
                        String trimmed = locationEditText.getText().toString();
                        // A query is searched only with at least 4 characters or at least 5 bytes
                        // in the platform default encoding (UTF-8 on Android). For example abc, 3
                        // characters and 3 bytes, is skipped, while a 3-character CJK string, 9
                        // bytes, is searched.
                        if (trimmed.length() < 4 && trimmed.getBytes().length < 5) {
                            return;
                        }
                        // onPlacePredictions shows prediction results only while this field still
                        // has focus.
                        ViewModelProviders.of(getActivity()).get(LocationPredictionViewModel.class).search(trimmed);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before > 0 && count == 0 holds only for a pure deletion: one backspace gives
                // before 1 and count 0, while typing over a selection gives count > 0 and false.
                // This runs before afterTextChanged reads it.
                locationEditText.setTag(R.id.search_edit_state_hint, before > 0 && count == 0);
            }
        });

        locationEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                }

                if (!handled) {
                    return false;
                }

                // The full text is searched with no length check, and false is returned even when
                // handled so the editor's default action still runs.
                ViewModelProviders.of(getActivity()).get(LocationPredictionViewModel.class).search(v.getText().toString());

                return false;
            }
        });

        locationEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus lists recent locations; losing it hides the divider and returns to
                // recent keyword searches.
                if (hasFocus) {
                    showSearchedLocations();
                } else {
                    if (dividerView != null) {
                        dividerView.setVisibility(View.GONE);
                    }
                    showRecentSearches();
                }
            }
        });

        // Date range
        initDateRanges();
        // Tapping anywhere on the container moves focus to the date text, whose focus listener
        // opens the date-range list.
        dateRangeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateRangeText.requestFocus();
            }
        });
        dateRangeText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (dateRangeBackground != null) {
                        // The background swaps between the field and hint drawables to show
                        // whether the date range has focus.
                        dateRangeBackground.setBackground(getContext().getDrawable(R.drawable.background_search_field));
                    }
                    showDateRanges();
                } else {
                    if (dateRangeBackground != null) {
                        dateRangeBackground.setBackground(getContext().getDrawable(R.drawable.background_search_hint));
                    }
                    showRecentSearches();
                }
            }
        });

        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }

        SearchCriteriaViewModel searchCriteriaViewModel = ViewModelProviders.of(getActivity()).get(SearchCriteriaViewModel.class);
        CaldaroLocation location = searchCriteriaViewModel.getLocation();
        // When the view model has no location yet, it is seeded from the globally selected one,
        // copying its country code and turning a NEARBY type into the display-nearby flag. A null
        // selected location is still written, leaving the location unset.
        if (location == null) {
            location = CaldaroLocation.getSelectedLocation();

            if(location != null){
                if(location.getCountryIso2Code() != null) {
                    searchCriteriaViewModel.setCountryIso2Code(location.getCountryIso2Code());
                }
                if(location.getLocationType() == CaldaroLocation.LocationType.NEARBY) {
                    searchCriteriaViewModel.setDisplayNearby(true);
                }
            }

            searchCriteriaViewModel.setLocationAndNearby(location, searchCriteriaViewModel.isDisplayNearby());
        }
        if (location != null) {
            if(searchCriteriaViewModel.isDisplayNearby()){
                // Display nearby for UI purposes
                locationEditText.setTag(R.id.search_edit_action_hint, Boolean.TRUE);
                locationEditText.setText(getString(R.string.nearby));
            }else {
                // Display normal
                CharSequence frmt = location.getDescription();
                if (frmt != null) {
                    locationEditText.setTag(R.id.search_edit_action_hint, Boolean.TRUE);
                    locationEditText.setText(frmt.toString());
                }
            }
        } else {
            // With no location the hint is cleared, so the next edit is handled as typing.
            locationEditText.setTag(R.id.search_edit_action_hint, Boolean.FALSE);
        }

        String dateRangeKey = searchCriteriaViewModel.getDateRangeKey();
        if (dateRangeKey != null) {
            for (int i = 0; i < dateRangeItems.size(); i++) {
                // Shows the display text of the item whose key equals the stored key; the loop
                // does not break, so with duplicate keys the last match wins, and an unknown key
                // leaves the text as is.
                if (dateRangeItems.get(i).getKey().equals(dateRangeKey)) {
                    dateRangeText.setText(dateRangeItems.get(i).getDisplayText());
                }
            }
        }

        if (!restoring) {
            Keyboard.hide(getContext(), keywordEditText);
            Keyboard.hide(getContext(), locationEditText);
        }

        // Posted to the view's message queue so focus is requested after setupViews returns and
        // pending layout has run.
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (keywordEditText != null) {
                    keywordEditText.requestFocus();
                }
            }
        });
    }

    private void initDateRanges() {
        // Keys and names are paired by index, so date_range_items must be at least as long as
        // date_range_keys or get(i) throws IndexOutOfBoundsException; extra names are ignored.
        String[] keys = getResources().getStringArray(R.array.date_range_keys);
        String[] names = getResources().getStringArray(R.array.date_range_items);

        ArrayList<String> dateRangeKeys = new ArrayList<>(Arrays.asList(keys));
        ArrayList<String> dateRangeNames = new ArrayList<>(Arrays.asList(names));

        dateRangeItems = new ArrayList<>();

        for(int i = 0; i < dateRangeKeys.size(); i++) {
            DateRangeItem dateRangeItem = new DateRangeItem(dateRangeKeys.get(i), dateRangeNames.get(i));
            dateRangeItems.add(dateRangeItem);
        }
    }

    void selectAnywhere() {
        // An ANYWHERE location gets no coordinates, so createLocation leaves latitude and
        // longitude at the Location default of 0.
        CaldaroLocation loc = createLocation(
                CaldaroLocation.LocationType.ANYWHERE,
                getString(R.string.anywhere),
                null
        );

        applyLocation(loc, false);
    }

    void selectOnlineLocation() {
        CaldaroLocation currentLocation = CaldaroLocation.getSelectedLocation();
        // The ONLINE location takes the coordinates of the globally selected location, if any, but
        // its country code comes from the application's tag country code, not from that location.
        String countryIso2Code = CaldaroApplication.getCountryCodeForGettingTags();
        CaldaroLocation loc = createLocation(
                CaldaroLocation.LocationType.ONLINE,
                getString(R.string.online_event),
                currentLocation
        );

        loc.setCountryIso2Code(countryIso2Code);

        applyLocation(loc, false);
    }

    void selectLocation(CaldaroLocation loc) {
        applyLocation(loc, false);
    }

    /**
     * Hides both keyboards and tells the host the filter was cleared; the view model is not
     * changed here.
     */
    void dismissSearch() {
        Keyboard.hide(getContext(), keywordEditText);
        Keyboard.hide(getContext(), locationEditText);

        if (searchActionsListener != null) {
            searchActionsListener.onFilterCleared();
        }
    }

    void startLocationTracking() {
        // Throws NullPointerException if setupViews has not run, since locationManager is created
        // there; results arrive at the callback set up in setupViews.
        locationManager.start();
    }

    CaldaroLocation createLocation(CaldaroLocation.LocationType type, String description, CaldaroLocation location) {
        // Only latitude and longitude are copied from the given location into a new Location; type
        // and description come from the arguments, and a null location leaves both coordinates at
        // 0.
        Location loc = new Location("CaldaroLocation");
        if (location != null) {
            loc.setLatitude(location.getLatitude());
            loc.setLongitude(location.getLongitude());
        }
        return new CaldaroLocation(
                loc,
                type,
                description
        );
    }

    synchronized CaldaroLocation reverseGeocode(LatLng latlng) {
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        String formattedAddr;

        // Reverse-geocoding
        try {
            List<Address> addresses = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);

            if (addresses != null && addresses.size() > 0) {
                Address addr = addresses.get(0);

                if (addr.getMaxAddressLineIndex() == 0 ) {
                    formattedAddr = addr.getAddressLine(0);
                } else {
                    StringBuilder addrLine = new StringBuilder();

                    for (int i = 1; i <= addr.getMaxAddressLineIndex(); i++) {
                        addrLine.append(addr.getAddressLine(i));
                        addrLine.append(" ");
                    }
                    formattedAddr = addrLine.toString();
                }

                CaldaroLocation result = new CaldaroLocation(latlng.latitude, latlng.longitude, formattedAddr);
                result.setCountryIso2Code(addr.getCountryCode());

                return result;
            }

        } catch (IOException e) {
            timber.log.Timber.e(e, e.getMessage());
        }

        // An IOException or an empty result falls back to coordinates with four decimals in the
        // default locale, so 35.68123, 139.76712 becomes 35.6812, 139.7671.
        return new CaldaroLocation(latlng.latitude, latlng.longitude, String.format("%.4f, %.4f", latlng.latitude, latlng.longitude));
    }

    private void onDateRangeSelected(DateRangeItem item) {
        // A null item is ignored. Otherwise the key is stored and a search is attempted, but
        // submitSearch does nothing unless hasCriteria holds.
        if (item == null) return;

        dateRangeText.setText(item.getDisplayText());

        SearchCriteriaViewModel vm = ViewModelProviders.of(getActivity()).get(SearchCriteriaViewModel.class);
        vm.setDateRangeKey(item.getKey());

        submitSearch();
    }

    // Set the location filter if appropriate, and activate it.
    private void applyLocation(CaldaroLocation location, boolean displayNearby) {

        // Returns early when detached, because the view model is looked up through the activity.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SearchCriteriaViewModel vm = ViewModelProviders.of(activity).get(SearchCriteriaViewModel.class);

        // Apply location
        if(location != null) {
            // With displayNearby the passed-in location is changed in place to type NEARBY.
            if(displayNearby) {
                location.setLocationType(CaldaroLocation.LocationType.NEARBY);
            }
            if(location != null) {
                if(location.getCountryIso2Code() != null) {
                    vm.setCountryIso2Code(location.getCountryIso2Code()); // Apply country code
                }
            }

            // Associate viewModel with location
            vm.setLocationAndNearby(location, displayNearby);
            // Marks a location change as the trigger before the criteria check below.
            vm.setTriggerType(SearchCriteriaViewModel.TriggerType.Location);
            if(locationEditText != null) {
                CharSequence desc;
                if (location != null && (desc = location.getDescription()) != null) {
                    // The action hint is set before setText so the watcher treats this change as
                    // made by code; with displayNearby the field shows the nearby label rather
                    // than the description.
                    locationEditText.setTag(R.id.search_edit_action_hint, Boolean.TRUE);
                    if(displayNearby){
                        locationEditText.setText(getString(R.string.nearby));
                    } else {
                        locationEditText.setText(desc.toString());
                    }
                }
            }
        }

        // A null location skips the block above but still reaches this check, so existing criteria
        // may still be submitted.
        if (vm.hasCriteria()) {
            submitSearch();
        } else {
            showRecentSearches();

            if (keywordEditText != null) {
                keywordEditText.requestFocus();
            }
        }
    }

    void onPlacePredictions(List<Map<String, String>> predictions) {
        // Show places
        if (predictions != null && locationEditText != null) {
            // Results that arrive after the location field loses focus are dropped, so they cannot
            // replace whichever list is showing.
            if (locationEditText.isFocused()) {
                showPlacePredictions(predictions);
            }
        }
    }

    void showDateRanges() {
        // Each list mode replaces the adapter and both click listeners on the one shared ListView;
        // date ranges clear the long-click handler.
        if (headerText == null || resultsList == null) return;

        headerText.setVisibility(View.VISIBLE);
        headerText.setText(R.string.date_range);
        resultsList.setVisibility(View.VISIBLE);

        // A new adapter is built on each call over the same dateRangeItems list.
        DateRangeAdapter adapter = new DateRangeAdapter(getActivity(), R.layout.item_one_line, dateRangeItems);
        resultsList.setAdapter(adapter);
        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = parent.getAdapter().getItem(position);

                if (obj instanceof DateRangeItem) {
                    DateRangeItem item = (DateRangeItem) obj;

                    onDateRangeSelected(item);
                }
            }
        });
        resultsList.setOnItemLongClickListener(null);
    }

    // Show the recently searched locations.
    void showSearchedLocations() {
        // Does nothing when the header or list is missing; tapping a location applies it with
        // displayNearby false.
        if (headerText == null || resultsList == null) return;
        if (dividerView != null) {
            dividerView.setVisibility(View.VISIBLE);
        }

        // The array goes straight to the adapter, whose getCount reads its length, so it must not
        // be null.
        CaldaroLocation[] locations = CaldaroLocation.getSearchedLocations();

        headerText.setVisibility(View.VISIBLE);
        headerText.setText(R.string.recent_searched_location);
        resultsList.setVisibility(View.VISIBLE);

        resultsList.setAdapter(new SearchedLocationAdapter(getActivity(), R.layout.item_one_line, locations));
        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = parent.getAdapter().getItem(position);

                if (obj instanceof CaldaroLocation) {
                    CaldaroLocation location = (CaldaroLocation) obj;
                    applyLocation(location, false);
                }
            }
        });
        resultsList.setOnItemLongClickListener(null);
    }

    void showPlacePredictions(final List<Map<String, String>> predictions) {
        if (headerText == null || resultsList == null) return;

        // Null or empty predictions fall back to recent locations rather than an empty list.
        if (predictions == null || predictions.size() <= 0) {
            // Show recent
            showSearchedLocations();
            return;
        }
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
        headerText.setVisibility(View.VISIBLE);
        headerText.setText(R.string.locations);
        resultsList.setVisibility(View.VISIBLE);

        resultsList.setAdapter(new PlacePredictionAdapter(getActivity(), R.layout.item_one_line, predictions));
        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = parent.getAdapter().getItem(position);

                if (obj instanceof Map) {
                    Map<String, String> prediction = (Map<String, String>) obj;

                    // Tapping a prediction does not set a location here; it only passes the
                    // place_id entry to PlaceViewModel.loadPlace.
                    String placeId = prediction.get("place_id").toString();
                    ViewModelProviders.of(getActivity()).get(PlaceViewModel.class).loadPlace(placeId);
                }
            }
        });
        resultsList.setOnItemLongClickListener(null);
    }

    void showRecentSearches() {
        if (headerText == null || resultsList == null) return;

        String[] recentSearches = CaldaroApplication.getRecentSearchSorted();
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }

        // With no recent searches the header and list are hidden instead of showing an empty list.
        if (recentSearches == null || recentSearches.length <= 0) {
            headerText.setVisibility(View.GONE);
            resultsList.setVisibility(View.GONE);
            return;
        }

        headerText.setVisibility(View.VISIBLE);
        headerText.setText(R.string.recent_search);
        resultsList.setVisibility(View.VISIBLE);

        resultsList.setAdapter(new RecentSearchAdapter(getActivity(), R.layout.item_one_line, recentSearches));
        resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String obj = parent.getAdapter().getItem(position).toString();
                SearchCriteriaViewModel vm = ViewModelProviders.of(getActivity()).get(SearchCriteriaViewModel.class);
                // The chosen keyword fills the field and the view model with a search-bar trigger;
                // if the criteria are still incomplete, focus moves to the location field.
                if (obj != null) {
                    keywordEditText.setText(obj);
                    vm.setFromSearchText(obj);
                    vm.setTriggerType(SearchCriteriaViewModel.TriggerType.SearchBar);
                }

                if(vm.hasCriteria()) {
                    submitSearch();
                } else {
                    locationEditText.requestFocus();
                }
            }
        });
        resultsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, View view, int position, long id) {
                // The row position is read from the label's tag, which RecentSearchAdapter
                // refreshes on every getView, rather than from the position argument.
                TextView txt = view.findViewById(android.R.id.text1);
                Object obj = parent.getAdapter().getItem((Integer) txt.getTag());
                final String text = (String) obj;

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.confirm_delete_recent_search);
                builder.setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the search and rebuilds the list; cancelling the dialog leaves
                        // the list unchanged.
                        CaldaroApplication.removeRecentSearch(text);
                        showRecentSearches();
                    }
                });
                builder.setCancelable(true);

                builder.create().show();

                return true;
            }
        });
    }

    /**
     * Run a search in the context of the current filter.
     */
    void submitSearch() {
        // Returns without effect when the criteria are incomplete, so callers may invoke it
        // whenever a choice changes.
        SearchCriteriaViewModel criteriaVm = ViewModelProviders.of(getActivity()).get(SearchCriteriaViewModel.class);

        if(!criteriaVm.hasCriteria()) {
            return;
        }

        Keyboard.hide(getContext(), keywordEditText);
        Keyboard.hide(getContext(), locationEditText);

        // getRecentSearchText must not return null here; an empty string is not recorded.
        String recentQueryText = criteriaVm.getRecentSearchText();
        if (recentQueryText.length() > 0) {
            CaldaroApplication.addRecentSearch(recentQueryText);
        }
        // Rebuilds the list so the query just added shows up.
        showRecentSearches();

        // Every criterion is read from the view model at call time and passed to the host in one
        // call.
        if (searchActionsListener != null) {
            searchActionsListener.onSearch(
                    criteriaVm.getTriggerType(),
                    criteriaVm.getKeywords(),
                    criteriaVm.getTag(),
                    criteriaVm.getCountryIso2Code(),
                    criteriaVm.getLocation(),
                    criteriaVm.getDateRangeKey(),
                    criteriaVm.isDisplayNearby()
            );
        }
    }

    /**
     * Backs the recent-locations list with a fixed array, and each row shows the location's
     * description.
     */
    class SearchedLocationAdapter extends BaseAdapter {
        Context context;
        int layoutResId;
        CaldaroLocation[] locations;

        public SearchedLocationAdapter(Context context, int layoutResId, CaldaroLocation[] addresses) {
            this.context = context;
            this.layoutResId = layoutResId;
            this.locations = addresses;
        }

        @Override
        public CaldaroLocation getItem(int i) {
            return locations[i];
        }

        @Override
        public long getItemId(int i) {
            // Ids are hash codes of descriptions, so each description must be non-null and two
            // locations with the same description share an id.
            return getItem(i).getDescription().hashCode();
        }

        @Override
        public int getCount() {
            return locations.length;
        }

        class SearchedLocationViewHolder {
            TextView label;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchedLocationViewHolder holder;
            // Rows are inflated once and reused through a holder kept in the view tag; the label's
            // position tag is set only when a row is inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(layoutResId, parent, false);
                holder = new SearchedLocationViewHolder();
                holder.label = (TextView) convertView.findViewById(android.R.id.text1);
                holder.label.setTag(position);
                convertView.setTag(holder);
            } else {
                holder = (SearchedLocationViewHolder) convertView.getTag();
            }

            CaldaroLocation location = getItem(position);

            holder.label.setText(location.getDescription());

            return convertView;
        }
    }

    /**
     * Shows each prediction's description entry, one row per map in the list.
     */
    class PlacePredictionAdapter extends BaseAdapter {
        Context context;
        int layoutResId;
        List<Map<String, String>> predictions;

        public PlacePredictionAdapter(Context context, int layoutResId, List<Map<String, String>> predictions) {
            this.context = context;
            this.layoutResId = layoutResId;
            this.predictions = predictions;
        }

        @Override
        public Map<String, String> getItem(int i) {
            return predictions.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids hash the place_id entry, so every prediction must carry one.
            return getItem(i).get("place_id").hashCode();
        }

        @Override
        public int getCount() {
            return predictions.size();
        }

        class PlacePredictionViewHolder {
            TextView label;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PlacePredictionViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(layoutResId, parent, false);
                holder = new PlacePredictionViewHolder();
                holder.label = (TextView) convertView.findViewById(android.R.id.text1);
                holder.label.setTag(position);
                convertView.setTag(holder);
            } else {
                holder = (PlacePredictionViewHolder) convertView.getTag();
            }

            Map<String, String> prediction = getItem(position);

            holder.label.setText(prediction.get("description"));

            return convertView;
        }
    }

    /**
     * ArrayAdapter over the recent search strings, keeping the label in a holder so each row looks
     * it up once.
     */
    class RecentSearchAdapter extends ArrayAdapter<String> {
        int layoutResId;

        public RecentSearchAdapter(Context context, int layoutResId, String[] values) {
            super(context, layoutResId, values);
            this.layoutResId = layoutResId;
        }

        class RecentSearchViewHolder {
            TextView label;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecentSearchViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(layoutResId, parent, false);
                holder = new RecentSearchViewHolder();
                holder.label = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (RecentSearchViewHolder) convertView.getTag();
            }
            // The long-click handler reads the row position from this tag, so refresh it on recycled rows too.
            holder.label.setTag(position);

            String keywords = getItem(position);

            holder.label.setText(keywords);

            return convertView;
        }
    }
}
