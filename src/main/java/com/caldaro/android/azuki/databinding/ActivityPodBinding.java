/*
 * Declares the typed view fields of the pod screen layout and its two bindable variables, a Pod
 * and a UserPodProfile. ActivityPodBindingImpl implements the abstract setters: each stores its
 * value in mPod or mProfile and schedules a rebind that pushes the data into the views. The
 * getters here only read those fields back. Inflation goes through
 * ViewDataBinding.inflateInternal, which builds the concrete binding for R.layout.activity_pod.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.pod.Pod;
import com.caldaro.android.azuki.data.models.pod.UserPodProfile;
import com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner;

public abstract class ActivityPodBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SnsLinkConfirmationBanner snsLinkBanner;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView actionText;

  /**
   * Written by the subclass's setPod. The subclass reads the logo, name, description and
   * hasDescription from it on each rebind.
   */
  protected Pod mPod;

  /**
   * Written by the subclass's setProfile. Rebinds read the follower state, the hidden-events flag
   * and the follow-action-hidden flag from it.
   */
  protected UserPodProfile mProfile;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view arguments
   * arrive in this exact order from the subclass, which casts them out of its bindings array.
   */
  protected ActivityPodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, SnsLinkConfirmationBanner snsLinkBanner,
      CoordinatorLayout coordinatorLayout, TextView descriptionText, TextView actionText,
      FragmentContainerView fragmentContainer, LinearLayout infoLayout, ViewPager2 viewPager,
      TabLayout tabLayout, TextView subtitleText, ImageView logoImage, TextView nameText,
      ProgressBar progressBar, TextView expandText, SwipeRefreshLayout refreshLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.snsLinkBanner = snsLinkBanner;
    this.coordinatorLayout = coordinatorLayout;
    this.descriptionText = descriptionText;
    this.actionText = actionText;
    this.fragmentContainer = fragmentContainer;
    this.infoLayout = infoLayout;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.expandText = expandText;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the value in mPod so that getPod returns it, then request a rebind.
   */
  public abstract void setPod(@Nullable Pod pod);

  @Nullable
  public Pod getPod() {
    return mPod;
  }

  /**
   * Implementations must store the value in mProfile so that getProfile returns it.
   */
  public abstract void setProfile(@Nullable UserPodProfile profile);

  @Nullable
  public UserPodProfile getProfile() {
    return mProfile;
  }

  @NonNull
  public static ActivityPodBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and attachToRoot false, so the caller must place getRoot()
    // into a window or container itself.
    return ViewDataBinding.<ActivityPodBinding>inflateInternal(inflater, R.layout.activity_pod, null, false, component);
  }
}
