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
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.R;

import java.util.ArrayList;

import k.a.a.b.e_2;
import k.a.a.d.c_2;

/**
 * Feeds the base screen its event, saved state and views, and routes menu and activity results to
 * it.
 */
public final class SellTicketsActivity_ extends SellTicketsActivity
  implements k.a.a.d.a_2, k.a.a.d.b_2 {
  private final c_2 injector = new c_2();
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The injector is made current only while the base onCreate runs, then the previous one is
    // restored. The event and saved state are applied before it.
    c_2 previousValue = c_2.c(injector);
    injectAndRestore(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.c(previousValue);
    // Views are bound through s, which ends in setupViews. That reads event, so event must already
    // be set at this point.
    setContentView(R.layout.activity_sell_tickets);
  }
  
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.a(this);
  }
  
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent replaces the event taken from the earlier one.
    readEventFromIntent();
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.a(this);
  }
  
  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.a(this);
  }
  
  private void injectAndRestore(Bundle savedInstanceState) {
    c_2.b(this);
    readEventFromIntent();
    restoreSavedState(savedInstanceState);
  }
  
  private void readEventFromIntent() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("event")) {
        this.event = ((Event) extras_.getParcelable("event"));
      }
    }
  }
  
  private void restoreSavedState(Bundle savedInstanceState) {
    if (savedInstanceState!= null) {
      // Saved values override those read from the intent, including event. The keys must match
      // onSaveInstanceState.
      selectedBundles = ((BundleAttendance[]) k.a.a.c.a_2.a(savedInstanceState, "bundles", BundleAttendance[] .class));
      listedBundles = ((BundleAttendance[]) k.a.a.c.a_2.a(savedInstanceState, "listedBundles", BundleAttendance[] .class));
      bundleConfig = ((BundleConfig) savedInstanceState.getParcelable("bundleConfig"));
      items = ((ArrayList<Object>) savedInstanceState.getSerializable("items"));
      currencyCode = ((String) savedInstanceState.getString("currencyCode"));
      event = ((Event) savedInstanceState.getParcelable("event"));
    }
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Keys mirror restoreSavedState. items must stay serializable, so it holds only Separators,
    // bundles and the Float footer.
    super.onSaveInstanceState(outState);
    ((Bundle) outState).putParcelableArray("bundles", ((android.os.Parcelable[]) selectedBundles));
    ((Bundle) outState).putParcelableArray("listedBundles", ((android.os.Parcelable[]) listedBundles));
    ((Bundle) outState).putParcelable("bundleConfig", ((android.os.Parcelable) bundleConfig));
    ((Bundle) outState).putSerializable("items", ((java.io.Serializable) items));
    ((Bundle) outState).putString("currencyCode", ((String) currencyCode));
    ((Bundle) outState).putParcelable("event", ((android.os.Parcelable) event));
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
      return onHomeUp();
    }
    return super.onOptionsItemSelected(item);
  }
  
  @Override
  public <T extends View> T j(int id) {
    return ((T) findViewById(id));
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 26:
      // Only request code 26, the one goToReview uses, is passed to handleActivityResult.
      handleActivityResult(resultCode, data);
      break;
      default:
    }
  }
  
  @Override
  public void s(k.a.a.d.a_2 hasViews) {
    recyclerView = ((RecyclerView) hasViews.j(R.id.sell_tickets_list_view));
    swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.j(R.id.swipe_refresh));
    progressBar = ((ProgressBar) hasViews.j(R.id.progressbar));
    reviewView = ((TextView) hasViews.j(R.id.reviewView));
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
    // setupViews runs last because it uses every view bound above.
    setupViews();
  }
  
  public static class IntentBuilder_
    extends k.a.a.b.a_2<SellTicketsActivity_.IntentBuilder_> {
    
    private Fragment fragment;
    
    public IntentBuilder_(Context context) {
      super(context, SellTicketsActivity_.class);
    }
    
    @Override
    public e_2 k(int requestCode) {
      // A result can only come back to a fragment or an Activity. Any other context just starts
      // the screen.
      if (fragment!= null) {
        fragment.startActivityForResult(b, requestCode);
      } else {
        if ((a) instanceof Activity) {
          Activity activity = ((Activity)(a));
          androidx.core.app.ActivityCompat.startActivityForResult(activity, b, requestCode, c);
        } else {
          (a).startActivity(b);
        }
      }
      return new e_2(a);
    }
    
    public SellTicketsActivity_.IntentBuilder_ withEvent(Event event) {
      super.c("event", event);
      return this;
    }
    
  }
  
}
