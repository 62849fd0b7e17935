package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caldaro.android.Azuki.Model.BundleAttendance;
import com.caldaro.android.Azuki.Model.Event;

import k.a.a.b.e_2;
import k.a.a.d.c_2;

/**
 * Subclass that fills event and attendance from extras or saved state and wires the two action
 * views to the two finish methods.
 */
public final class SellTicketsThanksActivity_ extends com.caldaro.android.Azuki.Activity.SellTicketsThanksActivity
    implements k.a.a.d.a_2, k.a.a.d.b_2 {

  private final c_2 injectionHelper_ = new c_2();

  private void injectAndRestore(Bundle savedInstanceState) {
    c_2.b(this);
    readIntentExtras();
    readSavedState(savedInstanceState);
  }

  private void readIntentExtras() {
    Intent intent_ = getIntent();
    Bundle extras_ = intent_.getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("event")) {
        this.event = extras_.getParcelable("event");
      }
      // The attendance travels under "targetBundleAttendance", the same key withAttendance writes;
      // reading any other key leaves it null.
      if (extras_.containsKey("targetBundleAttendance")) {
        this.attendance = extras_.getParcelable("targetBundleAttendance");
      }
    }
  }

  private void readSavedState(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    // Saved state overrides the extras; a key absent from the bundle makes getParcelable return
    // null here.
    this.event = savedInstanceState.getParcelable("event");
    this.attendance = savedInstanceState.getParcelable("targetBundleAttendance");
  }

  @Override
  public <T extends View> T j(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Fields are filled before super.onCreate so the superclass sees them.
    c_2 previousInject = c_2.c(injectionHelper_);
    injectAndRestore(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.c(previousInject);
    setContentView(2131558452);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("event", this.event);
    outState.putParcelable("targetBundleAttendance", this.attendance);
  }

  @Override
  public void s(k.a.a.d.a_2 hasViews) {
    messageView = (android.widget.TextView) hasViews.j(2131362350);
    View view_buyAction = hasViews.j(2131361923);
    View view_helpAction = hasViews.j(2131362807);
    // buyAction finishes with result 15 and helpAction with 16; each listener is attached only if
    // its view exists in the layout.
    if (view_buyAction != null) {
      view_buyAction.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          SellTicketsThanksActivity_.this.finishOk();
        }
      });
    }
    if (view_helpAction != null) {
      view_helpAction.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          SellTicketsThanksActivity_.this.finishCancelled();
        }
      });
    }
    // updateViews needs messageView and attendance, so it runs last, after binding.
    updateViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injectionHelper_.a((k.a.a.d.a_2) this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A replacement intent re-reads its extras into event and attendance.
    readIntentExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injectionHelper_.a((k.a.a.d.a_2) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injectionHelper_.a((k.a.a.d.a_2) this);
  }

  public static class IntentBuilder_ extends k.a.a.b.a_2<SellTicketsThanksActivity_.IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, com.caldaro.android.Azuki.Activity.SellTicketsThanksActivity_.class);
    }

    @Override
    public k.a.a.b.e_2 k(int requestCode) {
      if (fragment_ != null) {
        fragment_.startActivityForResult(b, requestCode);
      } else {
        // When a is an Activity the launch carries requestCode; otherwise no result comes back.
        if (a instanceof Activity) {
          androidx.core.app.ActivityCompat.startActivityForResult(((Activity) a), b, requestCode, c);
        } else {
          a.startActivity(b);
        }
      }
      return new e_2(a);
    }

    public SellTicketsThanksActivity_.IntentBuilder_ withEvent(Event event) {
      super.c("event", event);
      return this;
    }

    public SellTicketsThanksActivity_.IntentBuilder_ withAttendance(BundleAttendance attendance) {
      super.c("targetBundleAttendance", attendance);
      return this;
    }
  }
}
