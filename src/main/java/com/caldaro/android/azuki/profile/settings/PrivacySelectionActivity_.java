package com.caldaro.android.azuki.profile.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import Ba.a_2;
import Ba.b_2;
import Ba.c_2;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.caldaro.android.azuki.R;

import java.util.HashMap;
import java.util.Map;

import za.e_2;

/**
 * Subclass of PrivacySelectionActivity that binds recyclerView and progressBar after each
 * setContentView call and sends the home item to goBack.
 */
public final class PrivacySelectionActivity_ extends PrivacySelectionActivity implements a_2, b_2 {
  private final c_2 injectionHelper = new c_2();

  private final Map<Class<?>, Object> componentsByClass = new HashMap<Class<?>, Object>();

  private void injectMembers(Bundle savedInstanceState) {
    c_2.b(this);
  }

  @Override
  public <T extends View> T g(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The value returned here goes back into c_2.c after super.onCreate, so keep the two calls
    // paired around injectMembers and super.onCreate.
    c_2 previousInjectionHelperHolder = c_2.c(injectionHelper);
    injectMembers(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.c(previousInjectionHelperHolder);
    setContentView(2131623985);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returning true marks the home item as consumed, so the superclass never also handles it.
    if (item.getItemId() == android.R.id.home) {
      goBack();

      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Runs after super.setContentView so the new content already exists; all three overloads keep
    // this order.
    injectionHelper.a(this);
  }

  @Override
  public void v(a_2 viewFinder) {
    // Both fields are assigned before setupViews, which runs only once they are set.
    recyclerView = viewFinder.g(R.id.profilePrivacySettingsRecyclerView);
    progressBar = viewFinder.g(R.id.progressBar);
    setupViews();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injectionHelper.a(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injectionHelper.a(this);
  }

  public static class IntentBuilder_ extends za.a_2<IntentBuilder_> {
    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, PrivacySelectionActivity_.class);
    }

    @Override
    public e_2 g(int requestCode) {
      // A set fragment receives the result; an Activity gets it with c as the options bundle; any
      // other context can only start the activity, and requestCode is dropped.
      if (fragment != null) {
        fragment.startActivityForResult(b, requestCode);
      } else if (a instanceof Activity) {
        Activity activity = ((Activity) a);
        ActivityCompat.startActivityForResult(activity, b, requestCode, c);
      } else {
        a.startActivity(b);
      }
      return new e_2(a);
    }
  }
}
