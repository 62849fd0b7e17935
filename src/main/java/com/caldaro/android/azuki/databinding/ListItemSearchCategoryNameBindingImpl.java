/*
 * Shows a SearchCategory's tag name in a row. setCategory stores the category, sets dirty bit 0
 * and requests a rebind. executeBindings swaps the dirty flags to zero under the object lock. When
 * bit 0 or the full-refresh bit 1 is set, it reads getTagName, or null for a null category, and
 * writes it into the name view.
 */
package com.caldaro.android.azuki.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.search.data.SearchCategory;

public class ListItemSearchCategoryNameBindingImpl extends ListItemSearchCategoryNameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RelativeLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ListItemSearchCategoryNameBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 2 mapped views are the RelativeLayout root at index 0 and the name text view at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ListItemSearchCategoryNameBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.name.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits with bit 1, which the mask 0x3 in executeBindings covers, so
        // the next pass rewrites the name.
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
  public void setCategory(@Nullable SearchCategory category) {
    this.category = category;
    synchronized(this) {
      // Locked so the flag cannot be lost if executeBindings is taking and clearing mDirtyFlags at
      // the same moment.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the category variable id is accepted; any other id leaves the binding unchanged and
    // returns false.
    if (com.caldaro.android.azuki.BR.category == variableId) {
      setCategory((SearchCategory) variable);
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
    SearchCategory category = this.category;
    String categoryTagName = null;
    // The tag name is read only on a dirty pass. A null category yields null.
    if ((dirtyFlags & 0x3L) != 0) {
        // read category.getTagName()
        categoryTagName = ((category) != null) ? category.getTagName() : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Runs under the same mask as the read above, so a dirty pass always writes, even when the
        // value is null.
        TextViewBindingAdapter.setText(this.name, categoryTagName);
    }
  }
}
