/*
 * Wraps TwitterLoginActivity with extra loading, state saving and main-thread dispatch. On create
 * it reads the credential and request code from the intent and lets a saved bundle override the
 * code, all before the base onCreate runs. Each setContentView variant then tells listeners on
 * activityHelper to bind views through internalFindViewById. The two finish methods post the base
 * implementation to the main thread.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.credentials.Credential;
import com.twitter.sdk.android.core.TwitterSession;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TwitterLoginActivity_
  extends TwitterLoginActivity
  implements HasViews
{
  private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();

  @Override
  public <T extends View> T internalFindViewById(int id) {
      return findViewById(id);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // Make this activity's notifier current while injecting, then put the previous one back.
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
    // Fields are filled before super.onCreate, so the base class already sees them.
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
    // setContentView notifies activityHelper directly, so restoring the previous notifier first
    // does not affect it.
    setContentView(2130903087);
  }

  private void initialize(Bundle savedInstanceState)
  {
    loadExtras();
    // Runs after loadExtras, so a saved loginMode replaces the one from the intent.
    restoreState(savedInstanceState);
  }

  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.activityHelper.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.activityHelper.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    this.activityHelper.notifyViewChanged(this);
  }

  private void loadExtras()
  {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      if (extras_.containsKey("credentialFromSmartlock")) {
        this.credential = ((Credential)extras_.getParcelable("credentialFromSmartlock"));
      }
      if (extras_.containsKey("requestCode")) {
        this.loginMode = extras_.getInt("requestCode");
      }
    }
  }

  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reads the extras from the new intent. A key missing from it leaves the earlier field
    // value in place.
    loadExtras();
  }

  public void onSaveInstanceState(Bundle savedInstanceState)
  {
    super.onSaveInstanceState(savedInstanceState);
    // Only loginMode is saved. The credential comes back from the intent extras when the activity
    // is recreated.
    savedInstanceState.putInt("requestCode", this.loginMode);
  }

  private void restoreState(Bundle savedInstanceState)
  {
    if (savedInstanceState != null) {
      // getInt yields 0 when the key is absent.
      this.loginMode = savedInstanceState.getInt("requestCode");
    }
  }

  void finishWithError()
  {
    // Hands the base call to UiThreadExecutor with zero delay and an empty id, so the finish runs
    // on the main thread whichever thread calls this.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        TwitterLoginActivity_.super.finishWithError();
      }
    }, 0L);
  }

  void finishWithTwitterSession(final TwitterSession session)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        TwitterLoginActivity_.super.finishWithTwitterSession(session);
      }
    }, 0L);
  }
}
