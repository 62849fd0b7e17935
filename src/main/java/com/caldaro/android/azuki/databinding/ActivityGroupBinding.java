/*
 * Holds typed references to the views of the group screen's layout. Callers either call inflate,
 * which always ends in bind, or hand bind a root that is already inflated. bind looks up each view
 * by id once, in a fixed order. It either returns a binding with every field set or throws naming
 * the first id it could not find, so a returned binding never holds a null view. The root must be
 * a CoordinatorLayout.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * View binding of layout/activity_group.xml (no class stood for it; written from its callers, with the views
 * they use). bind() throws when a view is missing.
 */
public final class ActivityGroupBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as coordinatorLayout, since bind passes the one cast root
   * for both.
   */
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinatorLayout;
  public final Toolbar toolbar;
  public final ImageView coverImageView;
  public final ImageView logoImageView;
  public final TextView groupNameTextView;
  public final TextView ownerTextView;
  public final TextView followerCountTextView;
  public final TextView subscriberCountTextView;
  public final Button followButton;
  public final Button editProfileButton;
  public final TextView notificationInfo;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;
  public final ProgressBar progressBar;

  private ActivityGroupBinding(CoordinatorLayout rootView, CoordinatorLayout coordinatorLayout, Toolbar toolbar, ImageView coverImageView, ImageView logoImageView, TextView groupNameTextView, TextView ownerTextView, TextView followerCountTextView, TextView subscriberCountTextView, Button followButton, Button editProfileButton, TextView notificationInfo, TabLayout tabLayout, ViewPager2 viewPager, ProgressBar progressBar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.coverImageView = coverImageView;
    this.logoImageView = logoImageView;
    this.groupNameTextView = groupNameTextView;
    this.ownerTextView = ownerTextView;
    this.followerCountTextView = followerCountTextView;
    this.subscriberCountTextView = subscriberCountTextView;
    this.followButton = followButton;
    this.editProfileButton = editProfileButton;
    this.notificationInfo = notificationInfo;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so LayoutInflater can build layout params
    // from it without adding the view; attaching happens below, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGroupBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this labeled block leaves id
    // holding the id that failed; e.g. if toolbar and coverImageView are found but logoImageView
    // is not, the message names logoImageView.
    missingId: {
      // The root itself serves as the coordinatorLayout field, so it is not searched for; a root
      // of any other type throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
      id = R.id.toolbar;
      // findChildViewById searches the root's children and their descendants but never matches the
      // root itself, and returns null when the id is absent; the assignment gives the result its
      // view type.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.coverImageView;
      ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }
      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }
      id = R.id.groupNameTextView;
      TextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }
      id = R.id.ownerTextView;
      TextView ownerTextView = ViewBindings.findChildViewById(rootView, id);
      if (ownerTextView == null) {
        break missingId;
      }
      id = R.id.followerCountTextView;
      TextView followerCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (followerCountTextView == null) {
        break missingId;
      }
      id = R.id.subscriberCountTextView;
      TextView subscriberCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriberCountTextView == null) {
        break missingId;
      }
      id = R.id.followButton;
      Button followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }
      id = R.id.editProfileButton;
      Button editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }
      id = R.id.notificationInfo;
      TextView notificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (notificationInfo == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups succeeded.
      return new ActivityGroupBinding((CoordinatorLayout) rootView, coordinatorLayout, toolbar, coverImageView, logoImageView, groupNameTextView, ownerTextView, followerCountTextView, subscriberCountTextView, followButton, editProfileButton, notificationInfo, tabLayout, viewPager, progressBar);
    }
    // getResourceName turns the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
