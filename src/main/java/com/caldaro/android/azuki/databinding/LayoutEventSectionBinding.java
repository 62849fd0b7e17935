/*
 * Base type for the event-section binding. It exposes the section's views as public final fields
 * and stores seven bindable values: three strings and four Boolean wrappers. Each setter is
 * abstract, and the implementation stores the value, marks it dirty and requests a rebind. Each
 * getter returns the stored field directly, so it is null until its setter has run.
 */
package com.caldaro.android.azuki.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutEventSectionBinding extends ViewDataBinding {
  /**
   * A layout helper that the implementation maps by id and never binds.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar loadingMoreProgress;

  @NonNull
  public final TextView errorDetail;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final TextView emptyIcon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View actionBackground;

  /**
   * Protected so the implementation's setters can write it, and read again in executeBindings.
   */
  @Bindable
  protected String mActionText;

  @Bindable
  protected String mEmptyText;

  /**
   * Boolean wrappers can be null. The implementation unboxes them with safeUnbox, so null acts as
   * false when views are updated.
   */
  @Bindable
  protected Boolean mHasError;

  @Bindable
  protected Boolean mIsEmpty;

  @Bindable
  protected Boolean mIsLoadingMore;

  @Bindable
  protected Boolean mShowAction;

  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the implementation passes 0 because it
   * observes no fields.
   */
  protected LayoutEventSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView errorLabel, ConstraintLayout container, ProgressBar progressBar,
      ProgressBar loadingMoreProgress, TextView errorDetail, RecyclerView recyclerView,
      TextView actionView, TextView emptyTextView, TextView emptyIcon, TextView titleView,
      View actionBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.errorLabel = errorLabel;
    this.container = container;
    this.progressBar = progressBar;
    this.loadingMoreProgress = loadingMoreProgress;
    this.errorDetail = errorDetail;
    this.recyclerView = recyclerView;
    this.actionView = actionView;
    this.emptyTextView = emptyTextView;
    this.emptyIcon = emptyIcon;
    this.titleView = titleView;
    this.actionBackground = actionBackground;
  }

  /**
   * Subclasses must store the value and schedule a rebind; this class only keeps the field.
   */
  public abstract void setActionText(@Nullable String actionText);

  @Nullable
  public String getActionText() {
    return mActionText;
  }

  public abstract void setEmptyText(@Nullable String emptyText);

  @Nullable
  public String getEmptyText() {
    return mEmptyText;
  }

  public abstract void setHasError(@Nullable Boolean hasError);

  /**
   * Returns the wrapper as stored, so it can be null even though the views treat that as false.
   */
  @Nullable
  public Boolean getHasError() {
    return mHasError;
  }

  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  public abstract void setIsLoadingMore(@Nullable Boolean isLoadingMore);

  @Nullable
  public Boolean getIsLoadingMore() {
    return mIsLoadingMore;
  }

  public abstract void setShowAction(@Nullable Boolean showAction);

  @Nullable
  public Boolean getShowAction() {
    return mShowAction;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Only the stored value comes back; the title view's text is set during a rebind, not here.
    return mTitle;
  }
}
