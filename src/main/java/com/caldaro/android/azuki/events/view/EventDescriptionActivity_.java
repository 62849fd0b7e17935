/*
 * Extends EventDescriptionActivity to pass user and event from intent extras to its setters,
 * restore its loadedAt time, and bind activity_event_description through data binding. onCreate
 * reads extras and saved state before super.onCreate, then inflates the binding against the
 * content frame and calls setContentView. That fires onViewChangedNotifier, so onViewChanged
 * stores the binding and calls initViews. onDestroy unbinds it, and setIntent rereads the extras.
 */
package com.caldaro.android.azuki.events.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.databinding.ActivityEventDescriptionBinding;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class EventDescriptionActivity_ extends EventDescriptionActivity implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  private ViewDataBinding viewDataBinding;

  private final Map<Class<?>, Object> generatedObjects = new HashMap<>();

  private void initializeState(Bundle savedInstanceState) {
    // Extras are applied before saved state, and both before super.onCreate. Only loadedAt is
    // restored, so user and event come from the intent on each creation.
    readIntentExtras();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    restoreSavedState(savedInstanceState);
  }

  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("user")) {
        // Set through setUser and setEvent rather than directly on fields, and a key the intent
        // lacks leaves the current value.
        setUser(extras_.getParcelable("user"));
      }
      if (extras_.containsKey("event")) {
        setEvent(extras_.getParcelable("event"));
      }
    }
  }

  private void restoreSavedState(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    // Stored under cookieSaved by onSaveInstanceState from getLoadedAt, so a missing key passes
    // null to setLoadedAt.
    setLoadedAt((Calendar) savedInstanceState.getSerializable("cookieSaved"));
  }

  /**
   * viewDataBinding is assigned in onCreate before setContentView triggers this, so binding is set before
   * initViews runs.
   */
  @Override
  public void onViewChanged(HasViews finder) {
    binding = ((ActivityEventDescriptionBinding) viewDataBinding);
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    initializeState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The content frame is passed as parent only so the inflated root gets matching LayoutParams.
    // attachToRoot is false, and setContentView then attaches the root and triggers onViewChanged.
    ViewGroup contentView_ = ((ViewGroup) internalFindViewById(android.R.id.content));
    viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_event_description, contentView_, false);
    setContentView(viewDataBinding.getRoot(), viewDataBinding.getRoot().getLayoutParams());
  }

  @Override
  public void onDestroy() {
    // Releases the binding before super, and relies on onCreate having assigned viewDataBinding.
    viewDataBinding.unbind();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up goes to onSupportNavigateUp, and its result tells whether the item was handled.
        return onSupportNavigateUp();
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState_) {
    super.onSaveInstanceState(savedInstanceState_);
    // Only loadedAt is saved, since user and event are reread from the intent.
    savedInstanceState_.putSerializable("cookieSaved", getLoadedAt());
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent intent) {
    super.setIntent(intent);
    // Applies the new intent's user and event at once through the setters.
    readIntentExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier.notifyViewChanged(this);
  }

  /**
   * Fluent builder for the Intent that starts this activity with its extras.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, EventDescriptionActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Same start rules as the event screen's builder: a fragment first, then an Activity context
      // for a result, and otherwise a plain start that drops requestCode.
      if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * The keys event and user match the ones readIntentExtras checks.
     */
    public IntentBuilder_ setEvent(Event event) {
      return super.extra("event", event);
    }

    public IntentBuilder_ setUser(User user) {
      return super.extra("user", user);
    }
  }
}
