/*
 * Binds the sell-tickets screen through the AndroidAnnotations runtime: it reads the event extra,
 * restores and saves state, looks up views and routes menu and activity-result callbacks into
 * SellTicketsActivity. onCreate reads the intent and any saved state before the base onCreate, and
 * setContentView then notifies the injector. The injector calls onViewChanged, which finds the
 * views, wires the review click and calls setupViews. IntentBuilder_ builds the intent that starts
 * this screen with an event extra.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.Azuki.Model.BundleAttendance;
import com.caldaro.android.Azuki.Model.BundleConfig;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.Azuki.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellTicketsActivity_ extends SellTicketsActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped in around injection and super.onCreate so that listeners
    // registered there reach this activity's injector, and the previous notifier is then put back.
    OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injector);
    injectAndRestore(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousValue);
    // The layout is set last so that event and any restored state exist before onViewChanged runs
    // setupViews, which reads event.
    setContentView(R.layout.activity_sell_tickets);
  }
  
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A replaced intent also replaces the event from its extras.
    readEventFromIntent();
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }
  
  private void injectAndRestore(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readEventFromIntent();
    restoreSavedState(savedInstanceState);
  }
  
  private void readEventFromIntent() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // The field is overwritten only when the "event" key is present.
      if (extras_.containsKey("event")) {
        this.event = ((Event) extras_.getParcelable("event"));
      }
    }
  }
  
  /**
   * Runs after the intent read, so a saved event takes the place of the intent's, and the saved
   * arrays, config, items and currency replace the defaults.
   */
  private void restoreSavedState(Bundle savedInstanceState) {
    if (savedInstanceState!= null) {
      selectedBundles = org.androidannotations.api.bundle.BundleHelper.getParcelableArray(savedInstanceState, "bundles", BundleAttendance[] .class);
      listedBundles = org.androidannotations.api.bundle.BundleHelper.getParcelableArray(savedInstanceState, "listedBundles", BundleAttendance[] .class);
      bundleConfig = ((BundleConfig) savedInstanceState.getParcelable("bundleConfig"));
      items = ((ArrayList<Object>) savedInstanceState.getSerializable("items"));
      currencyCode = savedInstanceState.getString("currencyCode");
      event = ((Event) savedInstanceState.getParcelable("event"));
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Writes the same keys that restoreSavedState reads; items has to be Serializable for
    // putSerializable.
    super.onSaveInstanceState(outState);
    outState.putParcelableArray("bundles", ((android.os.Parcelable[]) selectedBundles));
    outState.putParcelableArray("listedBundles", ((android.os.Parcelable[]) listedBundles));
    outState.putParcelable("bundleConfig", ((android.os.Parcelable) bundleConfig));
    outState.putSerializable("items", ((java.io.Serializable) items));
    outState.putString("currencyCode", currencyCode);
    outState.putParcelable("event", ((android.os.Parcelable) event));
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar home button goes through onHomeUp, and other items get default handling.
    switch (item.getItemId()) {
      case android.R.id.home:
      return onHomeUp();
    }
    return super.onOptionsItemSelected(item);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 26, the one goToReview uses, is forwarded to handleActivityResult.
    switch (requestCode) {
      case 26:
      handleActivityResult(resultCode, data);
      break;
      default:
    }
  }
  
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    // setupViews is called at the end and uses these views; a missing reviewView only leaves the
    // click unwired.
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.sell_tickets_list_view));
    swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_refresh));
    progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressbar));
    reviewView = ((TextView) hasViews.internalFindViewById(R.id.reviewView));
    {
      View view = reviewView;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SellTicketsActivity_.this.goToReview();
          }
        }
        );
      }
    }
    setupViews();
  }
  
  /**
   * withEvent stores the event under "event", the key readEventFromIntent reads.
   */
  public static class IntentBuilder_
    extends org.androidannotations.api.builder.ActivityIntentBuilder<SellTicketsActivity_.IntentBuilder_> {
    
    private Fragment fragment;
    
    public IntentBuilder_(Context context) {
      super(context, SellTicketsActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity)(context));
          androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
    
    public SellTicketsActivity_.IntentBuilder_ withEvent(Event event) {
      super.extra("event", event);
      return this;
    }
    
  }
  
}
