/*
 * Subclass of ResalesFragment that supplies its views and arguments through the AndroidAnnotations
 * helpers. onCreate registers the fragment with a view-change notifier and restores event and
 * editable, first from the arguments and then from saved state. onCreateView inflates
 * fragment_checkout_resales when the parent class returns no view. onViewCreated notifies the
 * helper, which calls onViewChanged to bind headerArea and resalesList and then runs populate.
 * FragmentBuilder_ puts editable into the arguments bundle of a new instance.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.resales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.Event;

import java.util.HashMap;
import java.util.Map;

public final class ResalesFragment_
    extends ResalesFragment
    implements HasViews, OnViewChangedListener {
  private View rootView;

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?>, Object>();

  /**
   * Saved state is restored after the arguments, so values saved across recreation override the
   * original arguments.
   */
  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener( this);
    restoreArguments();
    restoreSavedState( savedInstanceState);
  }

  private void restoreArguments() {
    Bundle myargs = getArguments();
    if (myargs!= null) {
      if (myargs.containsKey("event")) {
        this.event = ((Event) myargs.getParcelable(("event")));
      }

      if (myargs.containsKey("editable")) {
        this.editable = myargs.getBoolean("editable");
      }
    }
  }

  private void restoreSavedState(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    // If a key is missing, getParcelable gives null and getBoolean gives false.
    this.event = savedInstanceState.getParcelable("event");
    this.editable = savedInstanceState.getBoolean("editable");
  }

  public static ResalesFragment_.FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews finder) {
    this.headerArea = ((ViewGroup) finder.internalFindViewById( R.id.headerSelectedTextArea));
    this.resalesList = ((RecyclerView) finder.internalFindViewById( R.id.resalesList));
    // populate runs only after both views are looked up, because it reads headerArea and
    // resalesList.
    populate();
  }

  @Override
  public <T extends View > T internalFindViewById(int id) {
    // Before onCreateView or after onDestroyView there is no root view, so lookups return null.
    if (rootView == null) {
      return null;
    }
    return ((T) rootView.findViewById( id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The helper is swapped in only around init, so the registration in init goes to this
    // fragment's notifier; the previous notifier is then restored.
    OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier( viewHelper);
    init( savedInstanceState);
    super.onCreate( savedInstanceState);
    OnViewChangedNotifier.replaceNotifier( previousViewHelper);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView( inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate( R.layout.fragment_checkout_resales, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Only the view references are cleared; the adapter and layout manager fields are kept.
    rootView = null;
    headerArea = null;
    resalesList = null;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState( outState);
    outState.putParcelable("event", this.event);
    outState.putBoolean("editable", this.editable);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated( view, savedInstanceState);
    viewHelper.notifyViewChanged( this);
  }

  /**
   * Exposes only an editable setter. build wraps the collected args in a new ResalesFragment_.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, ResalesFragment> {
    public ResalesFragment build() {
      ResalesFragment_ fragment_ = new ResalesFragment_();
      fragment_.setArguments( args);
      return (fragment_);
    }

    public FragmentBuilder_ editable(boolean editable) {
      args.putBoolean("editable", editable);
      return this;
    }
  }
}
