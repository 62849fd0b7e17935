/*
 * Lets the user search for an establishment by typing into a header field above a list of place
 * predictions. Each edit is reported to the host, and once the text is long enough a delayed
 * search is scheduled. fetchPredictions starts a LocationPrediction$GetPredictionsTask, and
 * onPredictionsReceived copies the results into the predictions list and refreshes the adapter.
 * The handler and predictionsTask fields are checked before scheduling and fetching, so at most
 * one delayed search and one running task exist at a time. Tapping a row passes the matching
 * prediction to the host, and scrolling hides the keyboard.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldaro.android.Azuki.GooglePlaceAPI.LocationPrediction;
import com.caldaro.android.Azuki.GooglePlaceAPI.LocationPrediction$GetPredictionsTask;
import com.caldaro.android.Azuki.GooglePlaceAPI.LocationPrediction$OnGotPredictionsListener;
import com.caldaro.android.Azuki.ListAdapter.VenueSearchEstablishmentsListAdapter;
import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.azuki.utils.Keyboard;

import java.util.ArrayList;
import java.util.List;

public class VenueSearchFragment
  extends Fragment
  implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LocationPrediction$OnGotPredictionsListener
{
  /**
   * VenueSearchFragment_ fills this from the "venue" argument, or onResume takes it from the venue
   * holder; its name pre-fills the search field.
   */
  protected Venue venue;
  protected ListView listView;
  EditText searchEditText;
  VenueSearchFragment$VenueSearchActions actions;
  private IVenueHolder venueHolder;
  private VenueSearchEstablishmentsListAdapter predictionsAdapter;
  /**
   * Non-null while a request is running; fetchPredictions starts nothing new until
   * onPredictionsReceived clears it.
   */
  private LocationPrediction$GetPredictionsTask predictionsTask;
  /**
   * Kept across resumes, so each new adapter shows the results of the last search again.
   */
  private List<LocationPrediction> predictions;
  /**
   * Non-null exactly while a delayed search is pending; fetchPredictions clears it when the delay
   * ends.
   */
  private Handler handler;
  private ProgressBar progressBar;
  
  /**
   * Runs once the list view exists, before onResume sets the adapter. It builds the header holding
   * the search field and the footer holding a progress bar, and registers this fragment for item
   * clicks and scroll events.
   */
  void setupListViews()
  {
    getActivity().setTitle(2131165560);
    if (this.listView != null)
    {
      LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View view = inflater.inflate(2130903188, null, false);
      if (view != null)
      {
        View editText = view.findViewById(2131624432);
        if (editText != null)
        {
          this.searchEditText = ((EditText)editText);
          // The field is pre-filled before the watcher is attached, so this first setText reports
          // no query and schedules no search.
          if ((this.venue != null) && (this.venue.getName() != null)) {
            this.searchEditText.setText(this.venue.getName());
          }
          this.searchEditText.addTextChangedListener(new TextWatcher()
          {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
              if (VenueSearchFragment.this.actions != null) {
                VenueSearchFragment.this.actions.onQueryChanged(s.toString());
              }
            }
            
            public void afterTextChanged(Editable s)
            {
              if (!TextUtils.isEmpty(VenueSearchFragment.this.searchEditText.getText()))
              {
                // For example, "café" has 4 characters and passes; "東京" has 2 characters but 6
                // bytes in UTF-8, Android's default charset, and passes on bytes; "abc" has 3 of
                // each and schedules nothing.
                String query = VenueSearchFragment.this.searchEditText.getText().toString();
                // search only once the query has at least 4 characters or 5 bytes
                if ((query.length() >= 4) || (query.getBytes().length >= 5)) {
                  VenueSearchFragment.this.scheduleSearch();
                }
              }
            }
          });
          this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
          {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
              // The Done and Search keys schedule a search with no length check; returning false
              // still lets the editor run its default action.
              if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                VenueSearchFragment.this.scheduleSearch();
              }
              return false;
            }
          });
        }
      }
      // Header and footer are added here, before onResume calls setAdapter, because older ListView
      // versions reject a header added after an adapter.
      this.listView.addHeaderView(view);
      
      inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = inflater.inflate(2130903185, null, false);
      if (view != null)
      {
        View progressBar = view.findViewById(2131624132);
        if (progressBar != null)
        {
          this.progressBar = ((ProgressBar)progressBar);
          // The progress bar stays hidden until fetchPredictions shows it and
          // onPredictionsReceived hides it again.
          this.progressBar.setVisibility(View.GONE);
        }
      }
      this.listView.addFooterView(view);
      this.listView.setOnItemClickListener(this);
      this.listView.setOnScrollListener(this);
    }
  }
  
  public void onResume()
  {
    super.onResume();
    if ((this.venue == null) && (this.venueHolder != null)) {
      this.venue = this.venueHolder.getVenue();
    }
    if (this.predictions == null) {
      this.predictions = new ArrayList<>();
    }
    // onResume always builds a fresh adapter over the same predictions list.
    this.predictionsAdapter = new VenueSearchEstablishmentsListAdapter(getActivity(), this.predictions);
    
    this.listView.setAdapter(this.predictionsAdapter);
    if (this.searchEditText != null)
    {
      if ((this.venue != null) && (this.venue.getName() != null)) {
        // This setText runs after the watcher is attached, so it reports the venue name to the
        // host and, if the name is long enough, schedules a search.
        this.searchEditText.setText(this.venue.getName());
      }
      this.searchEditText.requestFocus();
    }
  }
  
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    try
    {
      this.actions = ((VenueSearchFragment$VenueSearchActions)activity);
    }
    catch (ClassCastException e)
    {
      throw new ClassCastException(activity.toString() + " must implement VenueSearchActions");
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
    this.actions = null;
  }
  
  // at most one delayed search is pending at a time
  void scheduleSearch()
  {
    // Calls made while a search is pending are dropped rather than pushing it back, so fast typing
    // searches 500 ms after the first qualifying edit, not after the last one.
    if ((this.searchEditText != null) && (this.handler == null))
    {
      // The query is read when the search runs 500 ms later, not when it is scheduled.
      this.handler = new Handler();
      this.handler.postDelayed(new Runnable()
      {
        public void run()
        {
          VenueSearchFragment.this.fetchPredictions(VenueSearchFragment.this.searchEditText.getText().toString());
        }
      }, 500L);
    }
  }
  
  void fetchPredictions(String query)
  {
    // Clearing the handler first lets the next edit schedule again. A query that arrives while a
    // task is still running is discarded, not queued.
    this.handler = null;
    if (this.predictionsTask == null)
    {
      if (this.progressBar != null) {
        this.progressBar.setVisibility(View.VISIBLE);
      }
      this.predictionsTask = new LocationPrediction$GetPredictionsTask(query, "establishment", this);
      // THREAD_POOL_EXECUTOR keeps the task from waiting behind other AsyncTasks on the default
      // serial executor.
      this.predictionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
  }
  
  public void onPredictionsReceived(List<LocationPrediction> predictions)
  {
    // Clearing the task first re-enables fetchPredictions, even when the results below are then
    // ignored.
    this.predictionsTask = null;
    if (this.progressBar != null) {
      this.progressBar.setVisibility(View.GONE);
    }
    // A null result, or a view that onDestroyView has cleared, leaves the old list contents in
    // place.
    if ((this.listView != null) && (predictions != null))
    {
      if (this.predictions == null)
      {
        this.predictions = predictions;
      }
      else
      {
        // Once the list exists, it is refilled rather than replaced; setItems and
        // notifyDataSetChanged then refresh the rows.
        this.predictions.clear();
        this.predictions.addAll(predictions);
      }
      if (this.predictionsAdapter == null)
      {
        this.predictionsAdapter = new VenueSearchEstablishmentsListAdapter(getActivity(), this.predictions);
        this.listView.setAdapter(this.predictionsAdapter);
      }
      else
      {
        this.predictionsAdapter.setItems(this.predictions);
        this.predictionsAdapter.notifyDataSetChanged();
      }
    }
  }
  
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
  
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Any non-idle scroll state hides the keyboard as soon as the list starts moving.
    if (scrollState != SCROLL_STATE_IDLE) {
      Keyboard.hideKeyboard(getActivity());
    }
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Keyboard.hideKeyboard(getActivity());
    // Header and footer rows report an id of -1 through ListView's header-wrapping adapter, so
    // taps on the search field or progress bar are ignored.
    if (id < 0) {
      return;
    }
    LocationPrediction selectedPrediction = this.predictions.get((int)id);
    if (this.actions != null) {
      this.actions.onPredictionSelected(selectedPrediction);
    }
  }
}
