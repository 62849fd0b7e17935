/*
 * Extends PodListFragment with argument loading, layout inflation and view binding. During
 * onCreate, injector_ is made the current OnViewChangedNotifier, so registerOnViewChangedListener
 * in injectMembers registers this fragment with it; the previous notifier is restored afterwards.
 * onViewCreated then notifies injector_, which reaches onViewChanged. That method binds
 * progressBar and recyclerView and calls loadPods, so the list is set up again on every new view.
 */
package com.caldaro.android.Azuki.Activity.CreatePod;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodListFragment_
  extends PodListFragment
  implements HasViews, OnViewChangedListener
{
  private View rootView_;
  private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

  public static PodListFragment_$FragmentBuilder_ builder()
  {
    return new PodListFragment_$FragmentBuilder_();
  }

  public <T extends View> T internalFindViewById(int id)
  {
    return this.rootView_ == null ? null : this.rootView_.findViewById(id);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(this.injector_);
    injectMembers(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousContext);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView_ == null) {
      this.rootView_ = inflater.inflate(R.layout.fragment_pod_list, container, false);
    }
    return this.rootView_;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    this.rootView_ = null;
    // Only the views are cleared. user, pods and adapter are kept, so the next loadPods shows the
    // kept pods again.
    this.progressBar = null;
    this.recyclerView = null;
  }

  private void injectMembers(Bundle savedInstanceState)
  {
    // Cast picks the listener overload; this class is both a view holder and a listener.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    readArguments();
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.injector_.notifyViewChanged((HasViews) this);
  }

  public void onViewChanged(HasViews finder)
  {
    this.progressBar = ((ProgressBar)finder.internalFindViewById(R.id.loadingIndicator));
    this.recyclerView = ((RecyclerView)finder.internalFindViewById(R.id.grid));
    // Must follow both lookups, since loadPods uses recyclerView and progressBar.
    loadPods();
  }

  private void readArguments()
  {
    Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey("me")) {
        // Without the "me" argument, user stays null and loadPods hides the list.
        this.user = ((User)args_.getParcelable("me"));
      }
    }
  }
}
