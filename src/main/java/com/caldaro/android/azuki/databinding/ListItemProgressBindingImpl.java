/*
 * Drives the progress list item from a Paging LoadState. setLoadState stores the state, sets dirty
 * bit 0 and requests a rebind. executeBindings later takes and clears the dirty bits under the
 * object lock, classifies the state, and shows or hides the progress bar, title and subtitle
 * through CaldaroBindingAdapter.setVisible. Bit 1 is the full-refresh bit set by invalidateAll, so
 * the mask 0x3 makes the views update after either a state change or a full invalidation.
 */
package com.caldaro.android.azuki.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.utils.CaldaroBindingAdapter;

import androidx.paging.LoadState;

public class ListItemProgressBindingImpl extends ListItemProgressBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The layout root as found in bindings[0]. It only has its tag cleared here and is not otherwise
   * updated.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ListItemProgressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 4 views from the layout into an array: root, progress bar, title and
    // subtitle at indices 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ListItemProgressBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // Index order matters: bindings[2] is the title, bindings[1] the progress bar and bindings[3]
    // the subtitle, matching the superclass constructor's parameter order.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.ProgressBar) bindings[1], (android.widget.TextView) bindings[3]
      );
    this.title.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces every pending bit with bit 1 alone. Bit 1 is
        // inside the 0x3 mask, so the next executeBindings refreshes all three views.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setLoadState(@Nullable LoadState loadState) {
    this.loadState = loadState;
    synchronized(this) {
      // Sets bit 0 under the lock, so a concurrent executeBindings that is taking and clearing the
      // flags cannot lose this change.
      mDirtyFlags |= 0x1L;
    }
    // Observers are notified with the property id passed here before the rebind is requested.
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (com.caldaro.android.azuki.BR.loadState == variableId) {
      setLoadState((LoadState) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoadState state = loadState;
    boolean stateIsError = false;
    boolean stateIsLoading = false;
    // Both checks use the same 0x3 mask, so the state is read and the views are written together
    // or not at all. A null state makes both flags false.
    if ((dirtyFlags & 0x3L) != 0) {

        stateIsError = state instanceof LoadState.Error;


        // Loading is compared by identity against its singleton, whereas Error is matched by type.
        // Any NotLoading state therefore leaves both flags false.
        stateIsLoading = state == LoadState.Loading.INSTANCE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // For example, an Error state gives title true, progress bar false and subtitle true; a
        // Loading state gives only the progress bar true.
        CaldaroBindingAdapter.setVisible(this.title, stateIsError, false);
        CaldaroBindingAdapter.setVisible(this.progressBar, stateIsLoading, false);
        CaldaroBindingAdapter.setVisible(this.subtitle, stateIsError, false);
    }
  }
}
