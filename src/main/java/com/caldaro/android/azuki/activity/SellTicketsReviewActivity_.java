/*
 * Subclass of SellTicketsReviewActivity that fills its fields and binds its views through the
 * AndroidAnnotations API. onCreate swaps in its own notifier, reads intent extras and then saved
 * state, runs the superclass onCreate, puts the old notifier back and sets the layout. Every
 * setContentView variant then notifies, so onViewChanged finds the views, wires the submit button
 * to submitOrder and calls setupViews. onSaveInstanceState writes the same keys that
 * readSavedState reads. Request code 25 goes to handleActivityResult and the home item goes to
 * onHomeUp. IntentBuilder_ puts extras under the keys that readIntentExtras checks.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.BundleAttendance;
import com.caldaro.android.Azuki.Model.BundleConfig;
import com.caldaro.android.azuki.data.models.Event;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellTicketsReviewActivity_ extends com.caldaro.android.Azuki.Activity.SellTicketsReviewActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

  /**
   * Saved state is read after the extras, so after a restart the saved values replace the original
   * intent values.
   */
  private void injectAndRestore(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
    readSavedState(savedInstanceState);
  }

  /**
   * Only keys present in the extras are copied, so a field with no extra keeps its value.
   * currencyCode is never read from the intent; it comes only from saved state.
   */
  private void readIntentExtras() {
    Intent intent_ = getIntent();
    Bundle extras_ = intent_.getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("bundles")) {
        this.bundles = org.androidannotations.api.bundle.BundleHelper.getParcelableArray(extras_, "bundles", BundleAttendance[].class);
      }
      if (extras_.containsKey("bundleConfig")) {
        this.bundleConfig = extras_.getParcelable("bundleConfig");
      }
      if (extras_.containsKey("event")) {
        this.event = extras_.getParcelable("event");
      }
    }
  }

  private void readSavedState(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    // No key is checked here. onSaveInstanceState writes all four keys, so a restored bundle
    // carries each one.
    this.bundles = org.androidannotations.api.bundle.BundleHelper.getParcelableArray(savedInstanceState, "bundles", BundleAttendance[].class);
    this.bundleConfig = savedInstanceState.getParcelable("bundleConfig");
    this.currencyCode = savedInstanceState.getString("currencyCode");
    this.event = savedInstanceState.getParcelable("event");
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so the caller's target type decides T. An unknown id gives null, and
    // onViewChanged allows that for the submit button.
    return (T) findViewById(id);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 25 reaches handleActivityResult. Any other code is left to the superclass
    // call above.
    switch (requestCode) {
      case 25: {
        handleActivityResult(resultCode, data);
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The old notifier is kept so it can be restored right after super.onCreate. Listeners
    // registered in between go to this activity's injectionHelper_.
    OnViewChangedNotifier previousInject = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
    injectAndRestore(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInject);
    // The layout is set after the notifier is restored. The setContentView override fires
    // onViewChanged, and that ends in setupViews.
    setContentView(2131558451);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home: {
        return onHomeUp();
      }
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The keys must match those in readSavedState, or that field is lost when the activity is
    // recreated.
    outState.putParcelableArray("bundles", this.bundles);
    outState.putParcelable("bundleConfig", this.bundleConfig);
    outState.putString("currencyCode", this.currencyCode);
    outState.putParcelable("event", this.event);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    recyclerView = (RecyclerView) hasViews.internalFindViewById(2131361969);
    progressBar = (android.widget.ProgressBar) hasViews.internalFindViewById(2131362490);
    container = (android.view.ViewGroup) hasViews.internalFindViewById(2131362325);
    submitButton = (android.widget.Button) hasViews.internalFindViewById(2131362574);
    if (submitButton != null) {
      submitButton.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          SellTicketsReviewActivity_.this.submitOrder();
        }
      });
    }
    // setupViews runs last, after all four view fields and the submit listener are assigned.
    setupViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies only after the content is in place, so setting the content again
    // rebinds the views and runs setupViews again.
    injectionHelper_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent re-reads only the extras; saved state is not applied again.
    readIntentExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injectionHelper_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injectionHelper_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<SellTicketsReviewActivity_.IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, com.caldaro.android.Azuki.Activity.SellTicketsReviewActivity_.class);
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
      // A set fragment gets the result. Otherwise an Activity context starts the screen for a
      // result with the builder's options. Any other context can only start it plainly, so no
      // result for requestCode comes back.
      if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public SellTicketsReviewActivity_.IntentBuilder_ withBundleConfig(BundleConfig bundleConfig) {
      // Each with* method stores its value under the key that readIntentExtras checks and returns
      // the builder for chaining.
      super.extra("bundleConfig", bundleConfig);
      return this;
    }

    public SellTicketsReviewActivity_.IntentBuilder_ withBundles(BundleAttendance[] bundles) {
      super.extra("bundles", bundles);
      return this;
    }

    public SellTicketsReviewActivity_.IntentBuilder_ withEvent(Event event) {
      super.extra("event", event);
      return this;
    }
  }
}
