/*
 * Drives address lookup for a venue. An EditText added as the list's header starts background
 * prediction searches, results replace the adapter's items, and a tapped row is handed to the
 * attached activity. Searches start from typing once the text is long enough, or from the
 * keyboard's search or done action. Only one task runs at a time: fetchPredictions sets
 * predictionsTask and onPredictionsReceived clears it. setupListViews must run after the list is
 * bound and before results arrive, because onPredictionsReceived uses the adapter that it creates.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.caldaro.android.Azuki.GooglePlaceAPI.LocationPrediction;
import com.caldaro.android.Azuki.GooglePlaceAPI.LocationPrediction$GetPredictionsTask;
import com.caldaro.android.Azuki.GooglePlaceAPI.LocationPrediction$OnGotPredictionsListener;
import com.caldaro.android.Azuki.ListAdapter.VenueSearchEstablishmentsListAdapter;
import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.azuki.utils.Keyboard;

import java.util.ArrayList;
import java.util.List;

/**
 * The venue picker's address page: the venue's address is typed in the field above the list, the
 * matching address predictions fill the list, and the one picked goes to the host
 * (VenueAddressActions), which looks its place up. VenueAddressFragment_ binds the list and the
 * "venue" argument; the page works as VenueSearchFragment does for the venue's name.
 */
public class VenueAddressFragment
  extends Fragment
  implements AdapterView.OnItemClickListener, LocationPrediction$OnGotPredictionsListener
{
  public interface VenueAddressActions
  {
    void onLocationAddressSelected(LocationPrediction prediction);
  }

  protected Venue venue;
  protected ListView listView;
  EditText addressEditText;
  VenueAddressActions actions;
  /**
   * This list is shared with the adapter. It is cleared and refilled in place rather than
   * replaced.
   */
  private final List<LocationPrediction> predictions = new ArrayList<>();
  private VenueSearchEstablishmentsListAdapter predictionsAdapter;
  /**
   * Non-null while a search is in flight. It works as the guard that drops overlapping queries.
   */
  private LocationPrediction$GetPredictionsTask predictionsTask;

  /**
   * Puts the address field above the list (prefilled with the venue's address) and the
   * predictions adapter into it.
   */
  void setupListViews()
  {
    if (this.listView == null) {
      return;
    }
    // The field is created in code and exists only as the list's header row.
    this.addressEditText = new EditText(getActivity());
    this.addressEditText.setSingleLine(true);
    this.addressEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    // The text is set before the watcher is attached, so prefilling does not start a search.
    if ((this.venue != null) && (this.venue.getAddress() != null)) {
      this.addressEditText.setText(this.venue.getAddress());
    }
    this.addressEditText.addTextChangedListener(new TextWatcher()
    {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      public void afterTextChanged(Editable s)
      {
        // As on the name page: a search once the text has at least 4 characters or 5 bytes.
        String query = s.toString();
        // Byte length uses the platform default charset, so multi-byte characters reach the
        // threshold sooner. For example, two characters of three bytes each give 6 bytes, which
        // starts a search at length 2.
        if ((query.length() >= 4) || (query.getBytes().length >= 5)) {
          VenueAddressFragment.this.fetchPredictions(query);
        }
      }
    });
    this.addressEditText.setOnEditorActionListener((v, actionId, event) -> {
      if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE)) {
        fetchPredictions(v.getText().toString());
      }
      // Returning false leaves the action unconsumed, so the default handling still runs after the
      // search starts.
      return false;
    });
    // The header is added before setAdapter, so the list wraps the adapter with this header row in
    // front.
    this.listView.addHeaderView(this.addressEditText);
    this.predictionsAdapter = new VenueSearchEstablishmentsListAdapter(getActivity(), this.predictions);
    this.listView.setAdapter(this.predictionsAdapter);
    this.listView.setOnItemClickListener(this);
  }

  /**
   * One search at a time: a query typed while one runs is dropped, as on the name page.
   */
  void fetchPredictions(String query)
  {
    // An empty query, such as pressing search on a blank field, never starts a task.
    if ((this.predictionsTask == null) && (query.length() > 0))
    {
      // This fragment is passed as the listener, so results come back through
      // onPredictionsReceived.
      this.predictionsTask = new LocationPrediction$GetPredictionsTask(query, "address", this);
      // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
      // behind them on the serial executor.
      this.predictionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
  }

  public void onPredictionsReceived(List<LocationPrediction> predictions)
  {
    // Cleared first, even when the results are then dropped, so that the next query can start.
    this.predictionsTask = null;
    // Results that arrive after the view is gone, or none at all, leave the list as it is.
    if ((this.listView != null) && (predictions != null))
    {
      // The list is cleared and refilled in place, then handed to setItems, so the adapter shows
      // exactly the latest results.
      this.predictions.clear();
      this.predictions.addAll(predictions);
      this.predictionsAdapter.setItems(this.predictions);
      this.predictionsAdapter.notifyDataSetChanged();
    }
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The header row has no prediction (its id is -1).
    if ((id < 0) || (id >= this.predictions.size())) {
      return;
    }
    // The keyboard is hidden even when no activity is attached to receive the choice.
    Keyboard.hideKeyboard(getActivity());
    if (this.actions != null) {
      this.actions.onLocationAddressSelected(this.predictions.get((int)id));
    }
  }

  /**
   * The host activity must implement VenueAddressActions, or attaching fails with
   * ClassCastException.
   */
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    try
    {
      this.actions = ((VenueAddressActions)activity);
    }
    catch (ClassCastException e)
    {
      throw new ClassCastException(activity.toString() + " must implement VenueAddressActions");
    }
  }

  public void onDetach()
  {
    super.onDetach();
    // Cleared so that a row tapped after detaching reaches no activity.
    this.actions = null;
  }
}
