/*
 * Subclass of SellTicketsThanksActivity that fills its event and attendance fields and binds its
 * views through the AndroidAnnotations API. onCreate installs its own notifier, reads the intent
 * extras and then saved state, calls super, restores the notifier and sets the layout. Each
 * setContentView variant then notifies, so onViewChanged finds messageView, links one action view
 * to finishOk and the other to finishCancelled, and calls updateViews. The intent, the saved state
 * and IntentBuilder_ all carry the attendance under "targetBundleAttendance".
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caldaro.android.Azuki.Model.BundleAttendance;
import com.caldaro.android.azuki.data.models.Event;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellTicketsThanksActivity_ extends com.caldaro.android.Azuki.Activity.SellTicketsThanksActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

  private void injectAndRestore(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
    readSavedState(savedInstanceState);
  }

  /**
   * Only keys that are present are copied, so an absent extra leaves its field unchanged.
   */
  private void readIntentExtras() {
    Intent intent_ = getIntent();
    Bundle extras_ = intent_.getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("event")) {
        this.event = extras_.getParcelable("event");
      }
      if (extras_.containsKey("targetBundleAttendance")) {
        this.attendance = extras_.getParcelable("targetBundleAttendance");
      }
    }
  }

  private void readSavedState(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    // These saved values replace the intent values read just before. onSaveInstanceState always
    // writes both keys.
    this.event = savedInstanceState.getParcelable("event");
    this.attendance = savedInstanceState.getParcelable("targetBundleAttendance");
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is held so it can be restored after super.onCreate. Listener
    // registration in between goes to injectionHelper_.
    OnViewChangedNotifier previousInject = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
    injectAndRestore(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInject);
    // The layout is set after the notifier is restored. The setContentView override below triggers
    // onViewChanged, and through it updateViews.
    setContentView(2131558452);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("event", this.event);
    outState.putParcelable("targetBundleAttendance", this.attendance);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    messageView = (android.widget.TextView) hasViews.internalFindViewById(2131362350);
    // The two action views are used only for their click listeners and are not stored. messageView
    // is not null-checked, and updateViews sets its text, so the layout must contain that id.
    View view_buyAction = hasViews.internalFindViewById(2131361923);
    View view_helpAction = hasViews.internalFindViewById(2131362807);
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
    // This runs after messageView is assigned. It needs attendance and its ticket, because it
    // reads the ticket name.
    updateViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injectionHelper_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent re-reads only the extras, not saved state.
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

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<SellTicketsThanksActivity_.IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, com.caldaro.android.Azuki.Activity.SellTicketsThanksActivity_.class);
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
      // The fragment is used first, then an Activity context with the builder's options. Otherwise
      // the screen starts plainly and no result is delivered.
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

    public SellTicketsThanksActivity_.IntentBuilder_ withEvent(Event event) {
      super.extra("event", event);
      return this;
    }

    public SellTicketsThanksActivity_.IntentBuilder_ withAttendance(BundleAttendance attendance) {
      // The value is stored under "targetBundleAttendance", the key that readIntentExtras looks
      // for.
      super.extra("targetBundleAttendance", attendance);
      return this;
    }
  }
}
