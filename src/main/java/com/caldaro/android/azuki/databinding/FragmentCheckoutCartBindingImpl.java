/*
 * Gives the checkout cart layout a data-binding class of its own, exposing the ticket list and the
 * add-on fee label and message as public fields. The constructor maps five slots through
 * sViewsWithIds, clears the root's tag and calls invalidateAll. With no variables or observed
 * fields, executeBindings only resets the dirty flag.
 */
package com.caldaro.android.azuki.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;

public class FragmentCheckoutCartBindingImpl extends ViewDataBinding  {

    /**
     * Slots 1–4 come from these IDs, and slot 0 holds the root ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticketsList, 1);
        sViewsWithIds.put(R.id.border2, 2);
        sViewsWithIds.put(R.id.tv_addon_fee, 3);
        sViewsWithIds.put(R.id.tv_fee_msg, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    // The views of the data binding generation of this layout, which the legacy checkout's cart
    // reads; the view binding FragmentCheckoutCartBinding (a final class) has other views.
    public final RecyclerView ticketList;
    public final TextView addOnFeeLabel;
    public final TextView addOnFeeMessage;

    /**
     * -1 keeps the binding pending until invalidateAll narrows the flags to the single 0x1 bit.
     */
    private long mDirtyFlags = -1;

    public FragmentCheckoutCartBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentCheckoutCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to track and returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.ticketList = (RecyclerView) bindings[1];
        // Slot 3 is tv_addon_fee and slot 4 is tv_fee_msg, as set in the ID table.
        this.addOnFeeLabel = (TextView) bindings[3];
        this.addOnFeeMessage = (TextView) bindings[4];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    /**
     * Rejects every variable id, because the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clearing the flag is all a pass does, and it makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
