/*
 * Extends PrivacySelectionActivity to bind its views and handle the home button. onCreate sets a
 * layout, and each setContentView overload then notifies injectionHelper, whose listener is this
 * activity, so onViewChanged looks up recyclerView and progressBar and calls setupViews. The
 * nested IntentBuilder_ starts this activity from a fragment, an activity or a plain context.
 */
package com.caldaro.android.azuki.profile.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.caldaro.android.azuki.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class PrivacySelectionActivity_ extends PrivacySelectionActivity implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  private final Map<Class<?>, Object> componentsByClass = new HashMap<Class<?>, Object>();

  /**
   * Registers this activity with the notifier that onCreate has just made current, which is
   * injectionHelper, so later notifyViewChanged calls reach onViewChanged.
   */
  private void injectMembers(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The value returned here goes back into replaceNotifier after super.onCreate, so keep the two calls
    // paired around injectMembers and super.onCreate.
    OnViewChangedNotifier previousInjectionHelperHolder = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    injectMembers(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjectionHelperHolder);
    // Runs after the previous notifier is restored, and the setContentView override below then
    // triggers onViewChanged. Views are therefore looked up only once this layout is in place.
    setContentView(2131623985);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home (up) item goes to goBack and is reported as handled by returning true. Any other
    // item is left to the superclass.
    if (item.getItemId() == android.R.id.home) {
      goBack();

      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews viewFinder) {
    // Both fields are filled before setupViews runs, so setupViews can use them. If an id is not
    // in the current layout, findViewById returns null and the field stays null.
    recyclerView = viewFinder.internalFindViewById(R.id.profilePrivacySettingsRecyclerView);
    progressBar = viewFinder.internalFindViewById(R.id.progressBar);
    setupViews();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injectionHelper.notifyViewChanged(this);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, PrivacySelectionActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Picks the launcher in order: a set fragment first, then an Activity context with
      // lastOptions. Otherwise it falls back to a plain startActivity, where requestCode is
      // dropped and no result comes back.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        Activity activity = ((Activity) context);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }
}
