/*
 * Implements the search results binding: mapBindings collects eight views into slots, four of them
 * by the ids in sViewsWithIds, and the constructor stores them and binds the included zero-state
 * layout. Setting isResultEmpty marks bit 0x1 of mDirtyFlags and requests a rebind.
 * executeBindings later clears the flags under the lock and passes the unboxed value to
 * CaldaroBindingAdapter.setVisible for the NestedScrollView in slot 1.
 */
package com.caldaro.android.azuki.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.utils.CaldaroBindingAdapter;

public class FragmentSearchResultsBindingImpl extends FragmentSearchResultsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indexes 4 to 7 in the array that mapBindings returns; the constructor
     * reads those slots by the same numbers.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final NestedScrollView mboundView2;
    private final LinearLayout mboundView3;
    private final LayoutZerostateSearchBinding mboundView30;
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.results_progress_bar, 4);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.results_secondary_list, 6);
        sViewsWithIds.put(R.id.results_primary_list, 7);
    }

    public FragmentSearchResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, one more than the highest index used, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange never reacting to an observable.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        this.mboundView2 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[2];
        this.mboundView3.setTag(null);
        // The include slot may be null, in which case mboundView30 stays null.
        Object zerostateView = bindings[3];
        this.mboundView30 = zerostateView != null ? LayoutZerostateSearchBinding.bind((View) zerostateView) : null;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings applies the initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the binding id of isResultEmpty
        if (17 == variableId) {
            // A variable that is not a Boolean throws ClassCastException here.
            setIsResultEmpty((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsResultEmpty(@Nullable Boolean IsResultEmpty) {
        this.mIsResultEmpty = IsResultEmpty;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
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
        java.lang.Boolean isResultEmpty = mIsResultEmpty;
        boolean isResultEmpty1 = false;

        // Mask 0x3 covers both bits, so either a variable change or invalidateAll reaches the
        // adapter call.
        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox maps null to false; after construction, with flags 0x2 and
                    // mIsResultEmpty null, setVisible receives false.
                    isResultEmpty1 = androidx.databinding.ViewDataBinding.safeUnbox(isResultEmpty);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CaldaroBindingAdapter.setVisible(this.mboundView2, isResultEmpty1, false);
        }
    }
    // bit 0x1: isResultEmpty changed; bit 0x2: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
