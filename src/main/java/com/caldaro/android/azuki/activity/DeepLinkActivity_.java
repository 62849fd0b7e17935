/*
 * Subclass that adds layout, view lookup and instance-state handling to DeepLinkActivity. onCreate
 * restores the saved fields before DeepLinkActivity.onCreate re-parses the link, with
 * viewChangedNotifier swapped in around that call, and then sets the layout. Each setContentView
 * overload passes this activity to viewChangedNotifier.a, and the override of a looks up the
 * progress bar and shows it.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import d.a.a.c.a_2;
import d.a.a.c.b_2;
import d.a.a.c.c_2;

import java.util.HashMap;

public final class DeepLinkActivity_ extends DeepLinkActivity
    implements a_2, b_2
{
  private final c_2 viewChangedNotifier = new c_2();

  @Override
  public void onCreate(Bundle bundle)
  {
    c_2 previousNotifier = c_2.a(this.viewChangedNotifier);
    initFromBundle(bundle);
    // Values parsed from the link overwrite the restored ones; the restored values remain only
    // when parsing returns early.
    super.onCreate(bundle);
    c_2.a(previousNotifier);
    setContentView(2130903086);
  }

  private void initFromBundle(Bundle bundle)
  {
    c_2.a((b_2) this);
    restoreState(bundle);
  }

  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewChangedNotifier.a((a_2) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier.a((a_2) this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier.a((a_2) this);
  }

  @Override
  public void a(a_2 views)
  {
    this.progressBar = ((ProgressBar)views.findViewById(2131624132));
    showProgress();
  }

  @Override
  public void onSaveInstanceState(Bundle bundle)
  {
    super.onSaveInstanceState(bundle);
    // Each key here must match the key read in restoreState.
    bundle.putInt("eventId", this.eventId);
    bundle.putSerializable("launchParams", this.launchParams);
    bundle.putInt("podId", this.podId);
    bundle.putBoolean("loginRequired", this.loginRequired);
    bundle.putBoolean("loginOrSignupRequired", this.loginOrSignupRequired);
  }

  private void restoreState(Bundle bundle)
  {
    // A null bundle means a fresh launch and leaves every field at its default; getInt and
    // getBoolean also give 0 and false for absent keys.
    if (bundle != null)
    {
      this.eventId = bundle.getInt("eventId");
      this.launchParams = ((HashMap)bundle.getSerializable("launchParams"));
      this.podId = bundle.getInt("podId");
      this.loginRequired = bundle.getBoolean("loginRequired");
      this.loginOrSignupRequired = bundle.getBoolean("loginOrSignupRequired");
    }
  }
}
