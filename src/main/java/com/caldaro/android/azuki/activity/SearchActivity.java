/*
 * Search screen that shows a featured tag list, a results list or a Google map with markers,
 * swapping fragments in one container. The query, tag, country, date range and center come from
 * intent extras and user input. fetchResults picks one of five SearchController calls, and its
 * observers append each page to searchResults. searchResults is a list of Event, Pod and Tag[]
 * entries that the list, map markers, touch handling and state saving all read, and synchronized
 * blocks on the activity guard much of that access. currentViewTag records the shown view (null
 * for the tag list) and steers fetching, updates, toggling and back navigation. The loading flag
 * stops requests from overlapping.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.TypedArray;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.util.Pair;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.caldaro.android.Azuki.Activity.Search.ListFragment;
import com.caldaro.android.Azuki.Activity.Search.ListFragment_;
import com.caldaro.android.Azuki.Activity.Search.SearchCityDialogFragment.OnLocationSelectedListener;
import com.caldaro.android.Azuki.Activity.Search.SearchCityDialogFragment_;
import com.caldaro.android.Azuki.Activity.Search.SearchFilterDialogFragment;
import com.caldaro.android.Azuki.Activity.Search.SearchFilterDialogFragment_;
import com.caldaro.android.Azuki.Activity.Search.SearchTagsFragment;
import com.caldaro.android.Azuki.Controller.EventController;
import com.caldaro.android.Azuki.Controller.PodController;
import com.caldaro.android.Azuki.Controller.SearchController;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.Tag;
import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroLocation;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.Util.Typeface;
import com.caldaro.android.Azuki.View.PodViewHolder;
import com.caldaro.android.Azuki.View.TagViewHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EActivity(R.layout.activity_search)
public class SearchActivity extends SoilActivity
        implements GoogleMap.OnCameraChangeListener,
        GoogleMap.OnMarkerClickListener,
        OnMapReadyCallback,
        OnLocationSelectedListener,
        SearchFilterDialogFragment.OnDateRangeSelectedListener,
        SearchTagsFragment.IFeaturedTagsFragmentActions,
        TagViewHolder.OnTagClickListener,
        RecyclerView.OnItemTouchListener,
        TextView.OnEditorActionListener,
        View.OnFocusChangeListener  {

    @ViewById(R.id.toolbar)
    protected Toolbar toolbar;

    @ViewById(R.id.editText_search)
    protected EditText searchEditText;

    @ViewById(R.id.imageView_search)
    protected ImageView searchIcon;

    @ViewById(R.id.imageView_viewToggle)
    protected ImageView viewToggleIcon;

    @ViewById(R.id.textView_tag)
    protected TextView tagTextView;

    @ViewById(R.id.frameLayout_searchContainer)
    FrameLayout fragmentContainer;

    @ViewById(R.id.textView_title)
    TextView titleTextView;

    @ViewById(R.id.textView_location)
    TextView locationTextView;

    @ViewById(R.id.progressBar)
    protected ProgressBar progressBar;

    @ViewById(R.id.relativeLayout_infoPanel)
    protected RelativeLayout infoPanel;

    @ViewById(R.id.textView_eventName)
    protected TextView eventNameTextView;

    @ViewById(R.id.textView_organizer)
    protected TextView organizerTextView;

    @ViewById(R.id.textView_date)
    protected TextView eventDateTextView;

    /**
     * View the screen was opened on: "MapFragment" or "ListFragment", while null or any other
     * value means the tag list. onBackPressed compares currentViewTag with it.
     */
    @Extra("defaultViewTag")
    protected String defaultViewTag;

    @Extra("country")
    protected String countryCode;

    /**
     * A tag whose text starts with "Geo_" makes setUpViews drop currentCenter, and stops
     * showListFragment from filling it from the app location.
     */
    @Extra("tag")
    protected Tag currentTag;

    @Extra("query")
    protected String searchQuery;

    @Extra("dateRange")
    protected String currentDateRange;

    @Extra("currentCenter")
    protected CaldaroLocation currentCenter;

    /**
     * Featured tags from the latest successful fetch; tagsFragment is always built from this list.
     */
    protected ArrayList<Tag> tags;

    /**
     * Keyed by each marker's a() value and holds that marker's index into searchResults.
     * addMapMarkers fills it, clearMarkers empties it and onMarkerClick reads it.
     */
    private HashMap<String, Integer> markerIndexById;
    private HashMap<String, Marker> markerById;

    /**
     * The a() value of the last clicked marker; onMarkerClick resets that marker to the red
     * default icon before selecting a new one.
     */
    private String selectedMarkerId;
    private Event selectedEvent;

    /**
     * Null until a tag fetch succeeds or a fragment tagged "TagFragment" is found; while it is
     * null, showTagFragment loads tags first.
     */
    SearchTagsFragment tagsFragment;
    private ListFragment listFragment;
    private MapFragment mapFragment;
    private GoogleMap map;

    private GestureDetector gestureDetector;

    private Toast toast;

    /**
     * "MapFragment" or "ListFragment" for the shown results view; showTagFragment sets it to null,
     * so null also stands for the tag list.
     */
    protected String currentViewTag;

    /**
     * Set by fetchResults when a request starts; only the two search observers clear it, in onNext
     * or onError.
     */
    protected boolean loading;

    /**
     * Entries in arrival order: Events or Pods from each page, each page possibly followed by one
     * Tag[] element. The observers append on the main thread, and clearResults, resetSearch and
     * onTagClick empty the list.
     */
    List<Object> searchResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState wrote: a count under "SEARCH_RESULTS_2" and one entry
        // per index under "OBJECT" plus the index. A count of 0 skips the restore entirely.
        if (savedInstanceState != null) {
            int searchResultCount = savedInstanceState.getInt("SEARCH_RESULTS_2");
            if (searchResultCount > 0) {
                synchronized (this) {

                    searchResults = new ArrayList<Object>(searchResultCount);
                    for (int i = 0; i < searchResultCount; i++) {

                        // An index that reads back as null is skipped, so the restored list can be
                        // shorter than the count and later entries move down.
                        Parcelable parcelable = savedInstanceState.getParcelable("OBJECT" + i);
                        if (parcelable != null) {
                            searchResults.add(parcelable);
                        }
                    }
                    // Marker lookups from an earlier map would point into the old list, so both
                    // maps are emptied and the selection is forgotten.
                    if (markerIndexById == null) {
                        markerIndexById = new HashMap<>(searchResults.size());
                    } else {
                        markerIndexById.clear();
                    }
                    if (markerById == null) {
                        markerById = new HashMap<>(searchResults.size());
                    } else {
                        markerById.clear();
                    }
                    selectedMarkerId = null;
                }
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each Event is written as a parcelable and each Tag[] as a parcelable array under
        // "OBJECT" plus its index. Entries of any other type get no key, and onCreate reads those
        // back as null and skips them.
        synchronized (this) {
            if (searchResults != null && searchResults.size() > 0) {
                outState.putInt("SEARCH_RESULTS_2", searchResults.size());
                Object next;
                for (int i = 0; i < searchResults.size(); i++) {
                    next = searchResults.get(i);
                    if (next instanceof Event) {
                        outState.putParcelable("OBJECT" + i, (Event) next);
                    } else if (next instanceof Tag[]) {
                        outState.putParcelableArray("OBJECT" + i, (Tag[]) next);
                    }
                }
            } else {
                outState.putInt("SEARCH_RESULTS_2", 0);
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see later appends and clears.
     */
    public List<Object> getSearchResults() {
        return searchResults;
    }

    public CaldaroLocation getCurrentCenter() {
        return currentCenter;
    }

    public Tag getCurrentTag() { return currentTag; }

    public String getCurrentDateRange() { return currentDateRange; }

    /**
     * Reuses a fragment already registered under "MapFragment" when there is one; otherwise it
     * keeps the held instance, or creates one if none is held.
     */
    void findOrCreateMapFragment() {
        Fragment frag = getFragmentManager().findFragmentByTag("MapFragment");
        if (frag != null) mapFragment = (MapFragment)frag;
        if (mapFragment == null) mapFragment = MapFragment.newInstance();
    }

    /**
     * Expects mapFragment to have been set by findOrCreateMapFragment. It replaces the container
     * contents with the map and switches the toggle icon to the list icon.
     */
    void showMapFragment() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.frameLayout_searchContainer, mapFragment, "MapFragment");
        ft.commit();

        // This runs on every show, so onMapReady applies its settings and centering each time the
        // map view returns.
        mapFragment.getMapAsync(this);

        if (viewToggleIcon != null) {
            viewToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_list));
        }

        currentViewTag = "MapFragment";
    }

    /**
     * Same lookup as the map: an attached "ListFragment" first, then the held instance, then a
     * newly built one.
     */
    void findOrCreateListFragment() {
        Fragment frag = getFragmentManager().findFragmentByTag("ListFragment");
        if (frag != null) listFragment = (ListFragment)frag;
        if (listFragment == null) listFragment = ListFragment_.getSearchActivity().build();
    }

    void showListFragment() {
        if (listFragment == null) {
            findOrCreateListFragment();
        }
        if (listFragment != null) {
            hideInfoPanel();

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frameLayout_searchContainer, listFragment, "ListFragment");
            ft.commit();

            if (viewToggleIcon != null) {
                viewToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_map));
            }
            currentViewTag = "ListFragment";

            // A "Geo_" tag keeps currentCenter null; fetchResults then uses searchEvents or
            // searchPods without a location.
            if (currentCenter == null && (currentTag == null || !currentTag.getTag().startsWith("Geo_"))) {
                CaldaroLocation pl = CaldaroApplication.getCurrentLocation();
                if (pl != null) {
                    currentCenter = pl;
                }
            }

            synchronized (this) {
                if (searchResults == null) {
                    searchResults = new ArrayList<>();
                }

                // An empty list starts a fresh first-page fetch. Otherwise the held results are
                // announced to the new list fragment, so it shows them without a request.
                if (searchResults.size() <= 0) {
                    clearMarkers();
                    fetchResults();
                } else {
                    listFragment.onItemsInserted(searchResults.size());
                    listFragment.onItemsChanged(0, searchResults.size());
                }
            }
        }
    }


    /**
     * Ensures tagsFragment exists and then runs onTagListLoaded: at once if a fragment already
     * exists, otherwise from SearchActivity$1 after the fetch. With a null callback, as setUpViews
     * passes, no progress fade starts, and errors go to SearchActivity$10.
     */
    void loadTags(Runnable onTagListLoaded) {
        Fragment frag = getFragmentManager().findFragmentByTag("TagFragment");
        if (frag != null) tagsFragment = (SearchTagsFragment)frag;

        if (tagsFragment == null) {
            if (onTagListLoaded != null) {
                crossFadeViewsWithAlpha(fragmentContainer, progressBar, true, 0.5f);
            }

            Tag.fetchFeaturedTags(countryCode)
                    .a(O())
                    .b(Schedulers.a())
                    .a(AndroidSchedulers.mainThread())
                    .a(new SearchActivity$1(this, onTagListLoaded), new SearchActivity$10(this));

        } else {
            if (onTagListLoaded != null) onTagListLoaded.run();
        }
    }


    /**
     * With no tags fragment yet, it defers through loadTags and SearchActivity$11, which calls
     * back here once tags exist. Otherwise it attaches the fragment only when nothing is
     * registered under "TagFragment", so repeated calls change nothing.
     */
    void showTagFragment(boolean refreshTagList) {

        if (tagsFragment == null) {
            loadTags(new SearchActivity$11(this, refreshTagList));
        }
        else {
            hideInfoPanel();

            Fragment frag = getFragmentManager().findFragmentByTag("TagFragment");

            if (frag == null) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // Fade animations are used only when refreshTagList is true; setUpViews and
                // onBackPressed with the default view pass false.
                if (refreshTagList) {
                    ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                }
                ft.replace(R.id.frameLayout_searchContainer, tagsFragment, "TagFragment");
                // commitAllowingStateLoss does not throw if the activity state has already been
                // saved, which can happen when this runs from a tag-fetch callback.
                ft.commitAllowingStateLoss();
                // A null currentViewTag makes updateResults switch to the list when results
                // arrive, and lets onBackPressed tell the tag list apart from the other views.
                currentViewTag = null;
            }
        }
    }

    @AfterViews
    void setUpViews() {

        // Pick current center from current location
        if (currentCenter == null) {
            CaldaroLocation l = CaldaroApplication.getCurrentLocation();
            if (l != null) currentCenter = l;
        }
        // When no extra supplied a country, it falls back to the center's two-letter ISO code, so
        // tag and search calls get a country.
        if (currentCenter != null && countryCode == null) {
            String code = currentCenter.getCountryIso2Code();
            if (code != null) countryCode = code;
        }

        // A "Geo_" tag clears the center, even one just taken from the current location.
        if (currentTag != null && currentTag.getTag().startsWith("Geo_"))
            currentCenter = null;

        // The box is filled before any view starts a fetch, since fetchResults reads it.
        if (searchEditText != null && searchQuery != null) {
            searchEditText.setText(searchQuery);
        }

        findOrCreateMapFragment();
        findOrCreateListFragment();
        // Starts the tag fetch with no callback, so a later showTagFragment may find tagsFragment
        // already set and not fetch again.
        loadTags(null);

        // On a fresh start no view is chosen yet. defaultViewTag then picks the first view, and
        // null or any unknown value shows the tag list.
        if (currentViewTag == null) {
            if (defaultViewTag == null) showTagFragment(false);
            else {
                if (defaultViewTag.equals("MapFragment")) showMapFragment();
                else if (defaultViewTag.equals("ListFragment")) showListFragment();
                else showTagFragment(false);
            }
        }
        else {
            if (currentViewTag.equals("MapFragment")) showMapFragment();
            else if (currentViewTag.equals("ListFragment")) showListFragment();
            else if (currentViewTag.equals("TagFragment")) showTagFragment(false);
        }

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().a(true);
            getSupportActionBar().b(false);
        }

        if (searchEditText != null) {
            searchEditText.setOnEditorActionListener(this);
            searchEditText.setOnFocusChangeListener(this);

            if (searchQuery != null) {
                searchEditText.setText(searchQuery);
            }
        }

        if (tagTextView != null) {
            tagTextView.setOnClickListener(new SearchActivity$12(this));

            TypedArray styledAttributes = getTheme().obtainStyledAttributes(
                    new int[]{ android.R.attr.actionBarSize });
            // The theme's action bar height in pixels picks regular or large tag text and padding,
            // with 145 px as the cut-off. For example, 56 dp at density 3 is 168 px and takes the
            // large dimensions, while at density 2 it is 112 px and takes the regular ones.
            int mActionBarSize = (int) styledAttributes.getDimension(0, 0);
            styledAttributes.recycle();

            if (mActionBarSize < 145) {
                tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.appbar_text_size));
                int padding = getResources().getDimensionPixelOffset(R.dimen.appbar_tag_text_padding);
                tagTextView.setPadding(padding, padding, padding, padding);
            } else {
                tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.appbar_text_size_large));
                int padding = getResources().getDimensionPixelOffset(R.dimen.appbar_tag_text_padding_large);
                tagTextView.setPadding(padding, padding, padding, padding);
            }

            // The label starts visible only when a tag came with the intent.
            if (currentTag != null) {
            showTagLabel();
            } else hideTagLabel();
        }

        if (titleTextView != null) {
            titleTextView.setTypeface(Typeface.getCaldaro(this));
        }

        if (locationTextView != null) {
            CaldaroLocation l = getCurrentCenter();
            if (l != null) locationTextView.setText(l.toString());
        }

        if (infoPanel != null) {
            infoPanel.setVisibility(View.GONE);
        }

        // The detector is created once and shared by every intercepted touch.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new SearchActivity$13(this));
        }
    }

    /**
     * Needs tagTextView bound and currentTag non-null. It clears the search hint while a tag is
     * shown, and hideTagLabel restores it.
     */
    void showTagLabel() {
        tagTextView.setVisibility(View.VISIBLE);
        tagTextView.setText(currentTag.getTag());
        if (searchEditText != null) searchEditText.setHint(null);
    }

    void hideTagLabel() {
        tagTextView.setVisibility(View.GONE);
        if (searchEditText != null) searchEditText.setHint(R.string.hint_search);
    }

    /**
     * Restarts the search in the current view. From the tag list it opens the list fragment, which
     * fetches only when no results are held.
     */
    void resetSearch() {

        if (currentViewTag == null) {
            showListFragment();
        }
        else if (currentViewTag.equals("MapFragment")) {
            // Markers, the info panel and the results are all dropped under one lock, so nothing
            // reads a marker index into an emptied list. showMapFragment then hands the map to
            // onMapReady again.
            synchronized (this) {
                clearMarkers();
                hideInfoPanel();

                searchResults.clear();
            }
            showMapFragment();
        }
        else if (currentViewTag.equals("ListFragment") && listFragment != null) {
            // The old size goes to onItemsInserted before clearing, as clearResults also does.
            // showListFragment then finds the list empty and fetches the first page.
            synchronized(this) {
                listFragment.onItemsInserted(searchResults.size());
                searchResults.clear();
            }
            showListFragment();
        }
        else {
            showTagFragment(false);
        }
    }

    @Click(R.id.imageView_back)
    void navigateBack() {
        onBackPressed();
    }

    /**
     * With no default view, back behaves as usual. Otherwise, leaving a non-default view returns
     * to the tag list only if the default was "TagFragment". Traces: default "TagFragment" in list
     * view with no tag fragment attached hides the label and shows the tags; default "MapFragment"
     * in list view finishes as usual.
     */
    @Override
    public void onBackPressed() {

        if (defaultViewTag == null) {
            super.onBackPressed();
        }
        else {
            // A null view with no tag fragment attached can happen while tags are still loading;
            // that case shows the tag list rather than leaving.
            if (currentViewTag == null) {
                if (getFragmentManager().findFragmentByTag("TagFragment") != null) {
                    super.onBackPressed();
                }
                else {
                    hideTagLabel();
                    showTagFragment(false);
                }
            }
            else if (currentViewTag.equals(defaultViewTag)) {
                super.onBackPressed();
            }
            else {
                if (getFragmentManager().findFragmentByTag("TagFragment") != null) {
                    super.onBackPressed();
                }
                else if (defaultViewTag.equals("TagFragment")) {
                    hideTagLabel();
                    showTagFragment(true);
                }
                else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Click(R.id.textView_location)
    void onLocationClicked() {
        showCityDialog();
    }

    @Click(R.id.imageView_searchFilter)
    void showFilterDialog() {
        SearchFilterDialogFragment_.builder()
                .build()
                .show(getFragmentManager(), "SearchFilterDialogFragment");
    }

    /**
     * Does nothing while the tag list is attached; otherwise it swaps between the map and the
     * list, each of which sets currentViewTag.
     */
    @Click(R.id.imageView_viewToggle)
    void toggleView() {

        if (getFragmentManager().findFragmentByTag("TagFragment") != null) {
            return;
        }
        else if (currentViewTag != null) {
            if (currentViewTag.equals("MapFragment")) {
                showListFragment();
            } else if (currentViewTag.equals("ListFragment")) {
                showMapFragment();
            }
        }
    }

    /**
     * Called from a background thread; Geocoder does blocking I/O. It touches no shared state, so
     * it takes no lock.
     */
    CaldaroLocation geocodeLocation(LatLng loc) {

        Geocoder gc = new Geocoder(this, Locale.getDefault());

        CaldaroLocation pl;
        List<Address> addresses = null;

        try {
            addresses = gc.getFromLocation(loc.a, loc.b, 1);
            if (addresses != null && addresses.size() > 0) {
                Address a = addresses.get(0);
                String address;
                if (a.getMaxAddressLineIndex() == 0) {
                    address = a.getAddressLine(0);
                }
                else {
                    StringBuilder b = new StringBuilder();
                    for (int i=1; i<=a.getMaxAddressLineIndex();i++) {
                        b.append(a.getAddressLine(i));
                        b.append(" ");
                    }
                    address = b.toString();
                }
                pl = new CaldaroLocation(loc.a, loc.b, address);

            } else {
                // With no match, the label is both LatLng fields formatted with "%.4f" in the
                // default locale; for example, 1.23456 and 2.0 become "1.2346, 2.0000".
                pl = new CaldaroLocation(loc.a, loc.b, String.format("%.4f, %.4f", loc.a, loc.b));
            }

        } catch (IOException e) {
            f.a.a_2.c(e, e.getMessage());
            // Same coordinate label when the lookup fails with an IOException, so a location is
            // always returned.
            pl = new CaldaroLocation(loc.a, loc.b, String.format("%.4f, %.4f", loc.a, loc.b));
        }
        return pl;
    }

    void showCityDialog() {
        SearchCityDialogFragment_.builder()
                .build()
                .show(getFragmentManager(), "SearchCityDialogFragment");
    }

    @Override
    public void onMapReady(GoogleMap map) {

        MapsInitializer.initialize(this);
        map.getUiSettings().d(false);
        map.getUiSettings().e(false);
        map.getUiSettings().b(true);
        map.getUiSettings().c(true);
        map.getUiSettings().a(true);

        this.map = map;
        this.map.setOnCameraChangeListener(this);
        this.map.setOnMarkerClickListener(this);

        if (currentCenter == null) {
            CaldaroLocation pl = CaldaroLocation.fromCountryCode(countryCode);
            if (pl != null) currentCenter = pl;
        }

        if (currentCenter == null) {
            showCityDialog();
        }
        else {
            // Built at zoom level 14 from currentCenter's latitude and longitude.
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(currentCenter.getLatitude(), currentCenter.getLongitude()), 14.0F);
            this.map.a(update);
        }
    }


    @Override
    public void onCameraChange(CameraPosition position) {

        // Any earlier toast is cancelled first, so repeated camera moves show at most one toast.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        if (map != null) {

            LatLng loc = map.getCameraPosition().target;
            // While the camera position's b field is below 13.0 and the target's b field is
            // non-zero, only the toast appears and nothing is fetched.
            if (map.getCameraPosition().b < 13.0F && loc.b != 0) {

                toast = Toast.makeText(this, R.string.toast_zoom_in_to_updated, Toast.LENGTH_SHORT);
                toast.show();

                // Currently if user zoom in/out below certain level, no update
            }
            else {
                // A target with either field at 0 is ignored. A move of more than 0.01 in latitude
                // or longitude from currentCenter starts a geocode and a fresh fetch. For example,
                // shifts of 0.005 and 0.008 keep the results held and replay them through
                // updateResults.
                if (loc.a != 0 && loc.b != 0) {
                    if (currentCenter == null || (Math.abs(loc.b - currentCenter.getLongitude()) > 0.01) || (Math.abs(loc.a - currentCenter.getLatitude()) > 0.01)) {

                        // The geocode runs on a plain thread because geocodeLocation blocks. In
                        // map view fetchResults searches the visible region rather than
                        // currentCenter, so the fetch below does not wait for it.
                        new Thread(new SearchActivity$14(this, loc)).start();

                        clearResults();
                        fetchResults();
                    } else if (searchResults == null || searchResults.size() <= 0) {
                        clearResults();
                        fetchResults();
                    } else {
                        if (searchResults.size() > 0) {
                            updateResults(0, searchResults.size());
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker clickedMarker) {
        if (selectedMarkerId != null) {
            Marker marker = markerById.get(selectedMarkerId);
            if (marker != null) {
                marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            }
        }

        int index = markerIndexById.get(clickedMarker.a());

        synchronized (this) {
            if (index >= 0 && index < searchResults.size()) {
                try {
                    Event event = (Event)searchResults.get(index);
                    if (event != null) {
                        showEventInfo(event);
                    }
                    clickedMarker.setIcon(BitmapDescriptorFactory.defaultMarker(120.0F));
                    selectedMarkerId = clickedMarker.a();
                } catch (Exception e) {
                    // results that are not events are ignored
                }
            }
        }

        // Returning true consumes the click, so the map does not run its default marker behaviour.
        return true;
    }

    @Override
    public void onLocationSelected(CaldaroLocation pl) {

        if (pl != null) {
            CaldaroApplication.setCurrentLocation(pl);
            currentCenter = pl;
            if (locationTextView != null) {
                locationTextView.setText(currentCenter.toString());
            }

            String newCountryCode = pl.getCountryIso2Code();

            boolean updateTags = false;
            // The country is compared without regard to case. A new country also drops currentTag,
            // because featured tags are fetched per country; SearchActivity$15 then shows the new
            // tag list.
            if (countryCode == null || !countryCode.equalsIgnoreCase(newCountryCode)) {
                countryCode = newCountryCode;
                currentTag = null;

                updateTags = true;
                Tag.fetchFeaturedTags(countryCode)
                        .a(O())
                        .b(Schedulers.a())
                        .a(AndroidSchedulers.mainThread())
                        .a(new SearchActivity$15(this), new SearchActivity$16(this));
            }

            // From the tag list this goes to resetSearch. In map view, a zoom-14 camera update for
            // the new location is handed to the map.
            if (getFragmentManager().findFragmentByTag("TagFragment") != null) {
                resetSearch();
            }
            else if (currentViewTag == null) {
                showTagFragment(true);
            } else if (currentViewTag.equals("MapFragment")) {
                if (map != null) {
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(pl.getLatitude(), pl.getLongitude()), 14.0F);
                    map.a(update);
                }
            } else if (currentViewTag.equals("ListFragment")) {
                clearResults();
                // In list view the fetch is skipped when tags are being refetched, since
                // SearchActivity$15 switches to the tag list anyway; results were cleared either
                // way.
                if (!updateTags) fetchResults();
            }
        }
    }

    @Override
    public void onTagsListToggled(boolean isToggledOn) {

    }

    @Override
    public void onTagClick(Tag tag, String country) {

        currentTag = tag;
        showTagLabel();

        // The clicked tag's country replaces countryCode only when it is non-empty.
        if (country != null && country.length() > 0) {
            countryCode = country;
        }

        // Assumes listFragment already exists; searchResults is created if missing. Old items are
        // announced and dropped before the fetch for the new tag.
        if (searchResults == null) searchResults = new ArrayList<>();
        listFragment.onItemsInserted(searchResults.size());
        searchResults.clear();
        fetchResults();
    }

    @Override
    public void onTagSelected(Tag tag) {

        currentTag = tag;
        showTagLabel();

        clearResults();

        fetchResults();
    }

    /**
     * Applies a tag and country returned under "SEARCH_TAG" and "SEARCH_COUNTRY_CODE", and resets
     * the search only when both are present. It expects data to be non-null whenever resultCode is
     * RESULT_OK.
     */
    void handleActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Parcelable p = data.getParcelableExtra("SEARCH_TAG");
            if (p != null) {
                Tag tag = (Tag) p;
                String country = data.getStringExtra("SEARCH_COUNTRY_CODE");
                if (tag != null && country != null) {
                    currentTag = tag;
                    countryCode = country;
                    resetSearch();
                }
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the IME search action starts a new search. The method returns false either way,
        // leaving the event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            // fetchResults reads the box again itself; this assignment only sets searchQuery
            // before the clear.
            if (searchEditText.getText() != null)
                searchQuery = searchEditText.getText().toString();

            clearResults();
            fetchResults();
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focusing the box while no tag label is shown opens the tag list, loading tags first if
        // needed, and focus is requested on the box again.
        if (hasFocus) {
            if (tagTextView.getVisibility() != View.VISIBLE) {
                loadTags(new SearchActivity$17(this));
                view.requestFocus();
            }
        }
    }


    @Override
    public void onDateRangeSelected(String dr) {
        currentDateRange = dr;
        // While the tag list is attached, only the range is stored; it takes effect on the next
        // fetch.
        if (getFragmentManager().findFragmentByTag("TagFragment") == null) {
            clearResults();
            fetchResults();
        }
    }

    /**
     * Animates only a panel that is bound and visible; SearchActivity$2 sets it GONE when the
     * slide ends.
     */
    private void hideInfoPanel() {
        if (infoPanel != null && infoPanel.getVisibility() == View.VISIBLE) {
            Animation slideBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom_to_top);
            slideBottom.setAnimationListener(new SearchActivity$2(this));
            infoPanel.startAnimation(slideBottom);
        }
    }

    /**
     * Must accompany every clear of searchResults, since both maps hold indexes into it. It
     * creates the maps on first use and forgets the selected marker.
     */
    private void clearMarkers() {

        if (map != null) {
            map.b();
        }

        if (markerIndexById == null) {
            markerIndexById = new HashMap<>();
        } else {
            markerIndexById.clear();
        }
        if (markerById == null) {
            markerById = new HashMap<>();
        } else {
            markerById.clear();
        }
        selectedMarkerId = null;
    }

    /**
     * The first call only creates the list. Later calls empty it and pass the old size to the list
     * fragment, then markers and the info panel are cleared outside the lock.
     */
    private void clearResults() {

        synchronized (this) {
            if (searchResults == null) {
                searchResults = new ArrayList<>();
            } else {
                int size = searchResults.size();
                searchResults.clear();

                if (listFragment != null) {
                    listFragment.onItemsInserted(size);
                }
            }
        }

        clearMarkers();
        hideInfoPanel();
    }


    /**
     * Starts one search request unless another is in flight. Map view with a map searches the
     * visible region for events. Otherwise it searches near currentCenter when one is set, and
     * without a location when none is. Events are searched when a date range is set or the view is
     * map without a map; pods are searched otherwise. Each page goes to eventsCallback or
     * podsCallback.
     */
    public void fetchResults() {

        if (!loading) {
            loading = true;
            crossFadeViewsWithAlpha(fragmentContainer, progressBar, true, .7f);

            // Pages hold 10 entries and are counted from 1. Traces: 0 held gives page 1, 5 held
            // gives page 2, 10 held gives page 2, and 25 held gives 25 / 10 = 2 in integer
            // division plus 1, which is page 3. Tag[] entries count toward the total.
            int page = 1;
            if (searchResults != null && searchResults.size() != 0) {
                if (searchResults.size() < 10) page = 2;
                else page = (int) Math.floor(searchResults.size() / 10) + 1;
            }

            // searchQuery is overwritten from the box on every fetch, so the box text always wins
            // over the extra.
            searchQuery = searchEditText.getText().toString();

            if (currentViewTag != null && currentViewTag.equals("MapFragment") && map != null) {
                VisibleRegion vr = map.getProjection().getVisibleRegion();

                if (vr == null) return;

                SearchController.searchEventsInRegion(page, countryCode, vr, currentTag, searchQuery, currentDateRange, 0)
                        .a(O()).b(Schedulers.a())
                        .a(AndroidSchedulers.mainThread())
                        .a(eventsCallback);
            } else if (currentCenter != null) {
                if (currentDateRange != null || (currentViewTag != null && !currentViewTag.equals("ListFragment"))) {
                    SearchController.searchEventsNearLocation(page, countryCode, currentCenter, currentTag, searchQuery, currentDateRange, 0)
                            .a(O()).b(Schedulers.a())
                            .a(AndroidSchedulers.mainThread())
                            .a(eventsCallback);
                } else {
                    SearchController.searchPodsNearLocation(page, countryCode, currentCenter, currentTag, searchQuery, 0)
                            .a(O()).b(Schedulers.a())
                            .a(AndroidSchedulers.mainThread())
                            .a(podsCallback);
                }
            } else {
                if (currentDateRange != null || (currentViewTag != null && !currentViewTag.equals("ListFragment"))) {
                    SearchController.searchEvents(page, countryCode, currentTag, searchQuery, currentDateRange, 0)
                            .a(O()).b(Schedulers.a())
                            .a(AndroidSchedulers.mainThread())
                            .a(eventsCallback);
                } else {
                    SearchController.searchPods(page, countryCode, currentTag, searchQuery, 0)
                            .a(O()).b(Schedulers.a())
                            .a(AndroidSchedulers.mainThread())
                            .a(podsCallback);
                }
            }

            // The label depends only on view and date range: "Search Map" in map view, "Search
            // Group" with no range, and "Search List" otherwise. The same label goes to both
            // pushEvent and sendAppData.
            String screenName;
            if (currentViewTag != null && currentViewTag.equals("MapFragment")) screenName = "Search Map";
            else if (currentDateRange == null) screenName = "Search Group";
            else screenName = "Search List";


            Map<String, Object> params = new HashMap<String, Object>();
            params.put("screenName", screenName);
            CaldaroApplication.pushEvent(this, "screenView", params);

            Map<String, String> appDataParams = new HashMap<String, String>(1);
            appDataParams.put("app-section-screen", screenName);
            CaldaroApplication.sendAppData("app-section", appDataParams);
        }
    }

    /**
     * Created once per activity and reused for every page; each observer keeps a reference to this
     * activity.
     */
    private Observer<Pair<List<Event>, Map<String, Object>>> eventsCallback = new SearchActivity$3(this);

    private Observer<Pair<List<Pod>, Map<String, Object>>> podsCallback = new SearchActivity$4(this);

    /**
     * Sends a newly appended index range to the active view. With the tag list shown, it switches
     * to the list fragment, which replays all held results. An empty list shows the not-found
     * toast instead.
     */
    void updateResults(int startIndex, int stopIndex) {

        if (searchResults != null && searchResults.size() > 0) {

            if (currentViewTag == null) showListFragment();
            else if (currentViewTag.equals("MapFragment")) {
                addMapMarkers(startIndex, stopIndex);
            } else if (currentViewTag.equals("ListFragment")) {
                updateListResults(startIndex, stopIndex);
            }

        }
        else {
            Toast.makeText(SearchActivity.this, R.string.event_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds a marker for each Event in the range from start up to stop; Pod and Tag[] entries get
     * none. The stored index is the entry's position in searchResults, which is what onMarkerClick
     * reads back.
     */
    void addMapMarkers(int start, int stop) {
        if (map != null) {
            synchronized (this) {

                Event event;
                Venue venue;
                Marker marker;
                MarkerOptions options;
                double lat, lng;
                for (int i=start; i<stop; i++) {
                    Object r = searchResults.get(i);
                    if (r instanceof Event) {
                        event = (Event)r;
                        if (event != null) {

                            venue = event.getVenue();
                            if (venue != null) {

                                lat = venue.getLat();
                                lng = venue.getLng();

                                // A venue at exactly 0,0 is treated as having no position and gets
                                // no marker.
                                if (lat != 0 || lng != 0) {

                                    options = new MarkerOptions().position(new LatLng(lat, lng));
                                    marker = map.addMarker(options);
                                    if (marker != null) {
                                        markerIndexById.put(marker.a(), i);
                                        markerById.put(marker.a(), marker);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Expects listFragment to exist. A range shorter than the page size of 10 stops further
     * paging. For example, start 10 and stop 17 is 7 new entries, so the scroll listener is
     * removed, while start 0 and stop 11 keeps it.
     */
    void updateListResults(int startIndex, int stopIndex) {
        if (startIndex != stopIndex) {

            listFragment.onItemsChanged(startIndex, stopIndex);
            if ((stopIndex - startIndex) < 10) {
                // less than page size, so no more items to fetch
                listFragment.removeScrollListener();
            }
        }
        else {
            // An empty range, when a page added nothing, also ends paging.
            listFragment.removeScrollListener();
        }

    }


    /**
     * Fills the panel for the event and starts the slide-in; SearchActivity$5 makes the panel
     * visible as the slide begins. The organizer line shows the event's pod name, or the
     * organizer's nickname when the event has no pod.
     */
    void showEventInfo(Event event) {

        selectedEvent = event;

        if (eventNameTextView != null) {
            eventNameTextView.setText(event.getName());
        }
        if (organizerTextView != null) {
            Pod organizingPod = event.getPod();
            if (organizingPod != null) {
                organizerTextView.setText(String.format(getString(R.string.event_socialtext_organized_by), organizingPod.getName()));
            } else {
                organizerTextView.setText(String.format(getString(R.string.event_socialtext_organized_by), event.getOrganizer().getNickname()));
            }
        }
        if (eventDateTextView != null) {
            eventDateTextView.setText(event.getFormattedDate(this));
        }

        Animation slideTop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        slideTop.setAnimationListener(new SearchActivity$5(this));

        infoPanel.startAnimation(slideTop);
    }

    @Click(R.id.relativeLayout_infoPanel)
    void openSelectedEvent() {
        if (selectedEvent != null) {
            HashMap<String, String> dataMap = new HashMap<>(3);
            dataMap.put("platform-feature", "pf-app-search");
            dataMap.put("pf-event-id", Integer.toString(selectedEvent.getId()));
            dataMap.put("pf-app-list-order", Integer.toString((-1)));
            CaldaroApplication.sendAppData("platform-event-feature", dataMap);

            openEventActivity(buildAnalyticsKey(selectedEvent.getId(), "map", null));
        }
    }

    /**
     * Requires selectedEvent to be set. It fetches the full event and profile; SearchActivity$6
     * then opens it or SearchActivity$7 handles the failure, and both end the progress fade
     * started here.
     */
    void openEventActivity(String analyticsKey) {
        crossFadeViewsWithAlpha(fragmentContainer, progressBar, true, 0.7f);
        EventController.fetchEvent(selectedEvent.getId())
                .a(O())
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .a(new SearchActivity$6(this, analyticsKey), new SearchActivity$7(this));
    }


    /**
     * Same flow for a pod, with a fade at 0.5 alpha. The fetch is by id, and SearchActivity$8 or
     * SearchActivity$9 handles the outcome; parent is this same activity.
     */
    void openPodActivity(final Pod pod) {
        crossFadeViewsWithAlpha(fragmentContainer, progressBar, true, 0.5f);

        final SearchActivity parent = this;

        PodController.fetchPodWithProfile(pod.getId())
                .b(Schedulers.a())
                .a(AndroidSchedulers.mainThread())
                .a(O())
                .a(new SearchActivity$8(this, parent), new SearchActivity$9(this, parent));
    }

    /**
     * Joins six fields with colons. They are listType; the bracketed tag and the query joined by a
     * space; the area, as four values from the visible region's c and b fields in map view or
     * otherwise the center's latitude and longitude; the date range; the order, 0 when null; and
     * the event id. It returns an empty string while the tag list is shown.
     */
    private String buildAnalyticsKey(int eventId, String listType, Integer order) {
        String key = "";
        if (currentViewTag != null) {

            ArrayList<String> arguments = new ArrayList<String>();

            arguments.add(listType);

            ArrayList<String> parameters = new ArrayList<String>(2);

            if (currentTag != null) parameters.add(String.format("[%s]", currentTag.getTag()));
            if (searchQuery != null) parameters.add(searchQuery);

            String param = null;
            if (parameters.size() > 0) param = TextUtils.join(" ", parameters);
            arguments.add((param == null) ? "" : param);

            if (currentViewTag.equals("MapFragment") && map != null) {
                VisibleRegion vr = map.getProjection().getVisibleRegion();
                if (vr != null) {
                    LatLng ne = vr.c;
                    LatLng sw = vr.b;
                    arguments.add(String.format("%f,%f,%f,%f", ne.a, ne.b, sw.a, sw.b));
                } else {
                    arguments.add("");
                }
            } else {
                if (currentCenter != null) {
                    arguments.add(String.format("%f,%f", currentCenter.getLatitude(), currentCenter.getLongitude()));
                } else {
                    arguments.add("");
                }
            }
            arguments.add((currentDateRange == null) ? "" : currentDateRange);
            arguments.add((order == null) ? "0" : order.toString());
            arguments.add(Integer.toString(eventId));

            // Example in list view with tag "Jazz", query "live", center 1.5 and 2.5, no range,
            // order 3 and id 42: "list:[Jazz] live:1.500000,2.500000::3:42".
            key = TextUtils.join(":", arguments);
        }
        return key;
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {

        View child = view.findChildViewUnder(e.getX(), e.getY());

        CardView clickView = null;
        if (child != null && child instanceof CardView) {
            clickView = (CardView) child;
        }

        // The detector returns true only when a tap completes, via SearchActivity$13; down and
        // move events fall through here.
        if (clickView != null && gestureDetector.onTouchEvent(e)) {
            int position = view.d(clickView);
            synchronized (this) {
                // The position from view.d is checked against the list bounds before use, since
                // results can be cleared while rows are still on screen.
                if (searchResults != null && searchResults.size() > position && position >= 0) {
                    Object result = searchResults.get(position);
                    if (result instanceof Event) {

                        selectedEvent = (Event) result;

                        HashMap<String, String> dataMap = new HashMap<>(3);
                        dataMap.put("platform-feature", "pf-app-search");
                        dataMap.put("pf-event-id", Integer.toString(selectedEvent.getId()));
                        dataMap.put("pf-app-list-order", Integer.toString(position));
                        CaldaroApplication.sendAppData("platform-event-feature", dataMap);

                        openEventActivity(buildAnalyticsKey(selectedEvent.getId(), "list", position));

                    } else if (result instanceof Pod) {

                        Pod selectedPod = (Pod) result;
                        PodViewHolder holder;
                        try {
                            holder = (PodViewHolder) view.a(position);
                        } catch (ClassCastException ex) {
                            f.a.a_2.c(ex, "ViewHolder was not PodViewHolder: %s", ex.getMessage());
                            return false;
                        }

                        // Tap coordinates are made relative to the card, so the holder can test
                        // them against its own layout.
                        float x = e.getX() - clickView.getX();
                        float y = e.getY() - clickView.getY();

                        if (holder.isItemAbove(x, y)) {
                            Event[] events = selectedPod.getUpcomingEvents();
                            if (events != null && events.length > 0) {

                                selectedEvent = events[0];

                                HashMap<String, String> dataMap = new HashMap<>(3);
                                dataMap.put("platform-feature", "pf-app-search");
                                dataMap.put("pf-event-id", Integer.toString(events[0].getId()));
                                dataMap.put("pf-app-list-order", Integer.toString(position));
                                CaldaroApplication.sendAppData("platform-event-feature", dataMap);

                                openEventActivity(buildAnalyticsKey(events[0].getId(), "list", position));
                                return true;
                            }
                        }

                        // Reached for a tap outside the upper item area, or when the pod has no
                        // upcoming events; the pod itself is opened.
                        HashMap<String, String> dataMap = new HashMap<>(3);
                        dataMap.put("platform-feature", "pf-app-search");
                        dataMap.put("pf-group-id", Integer.toString(selectedPod.getId()));
                        dataMap.put("pf-app-list-order", Integer.toString(position));
                        CaldaroApplication.sendAppData("platform-event-feature", dataMap);

                        openPodActivity((Pod) result);
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {

    }

}
