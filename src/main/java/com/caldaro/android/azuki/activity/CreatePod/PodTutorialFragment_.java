/*
 * Extends PodTutorialFragment with a layout only. onCreateView inflates fragment_pod_tutorial when
 * the base returns no view, and onDestroyView drops the root view. injectMembers is empty and the
 * class binds no views. So although injector_ is made current during onCreate and notified in
 * onViewCreated, this class registers no listener with it.
 */
package com.caldaro.android.Azuki.Activity.CreatePod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodTutorialFragment_
  extends PodTutorialFragment
  implements HasViews
{
  private View rootView_;
  private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

  public static PodTutorialFragment_$FragmentBuilder_ builder()
  {
    return new PodTutorialFragment_$FragmentBuilder_();
  }

  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null before onCreateView and after onDestroyView, when rootView_ is unset.
    return this.rootView_ == null ? null : this.rootView_.findViewById(id);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(this.injector_);
    injectMembers(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores whichever notifier was current before this fragment's onCreate.
    OnViewChangedNotifier.replaceNotifier(previousContext);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView_ == null) {
      this.rootView_ = inflater.inflate(R.layout.fragment_pod_tutorial, container, false);
    }
    return this.rootView_;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    this.rootView_ = null;
  }

  private void injectMembers(Bundle savedInstanceState) {}

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // No cast is needed because this class implements only HasViews.
    this.injector_.notifyViewChanged(this);
  }
}
