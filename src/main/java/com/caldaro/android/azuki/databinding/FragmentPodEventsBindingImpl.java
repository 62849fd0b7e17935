/*
 * Toggles between an empty-state message and the event list, and sets the message according to the
 * event type. Dirty bits are 0x1 for isEmpty, 0x2 for type and 0x4 for a full rebind. Each setter
 * raises its bit and requests a rebind. executeBindings snapshots and clears the bits under the
 * lock, then updates only the views whose inputs changed: visibility for 0x5 and text for 0x6. The
 * constructor maps three tagged slots and invalidates everything so the first pass sets both
 * views.
 */
package com.caldaro.android.azuki.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentPodEventsBindingImpl extends FragmentPodEventsBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because all three views are found through their binding tags, not by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentPodEventsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the event list and 2 the empty-state text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentPodEventsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the tags that were used only to locate views during mapping.
        this.emptyText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.eventsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both the 0x5 and 0x6 masks, so a full rebind refreshes both the
                // visibility and the text.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the isEmpty and type variable ids. Any other id returns false.
        if (9 == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setType((com.caldaro.android.azuki.data.models.pod.PodEventType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // Raised under the lock that executeBindings uses to snapshot and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable com.caldaro.android.azuki.data.models.pod.PodEventType Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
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
            // Snapshot and clear happen together, so a setter that runs during the pass raises its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmpty = mIsEmpty;
        com.caldaro.android.azuki.data.models.pod.PodEventType type = mType;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsEmpty = false;
        int typeEmptyStateRes = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxInverseIsEmpty = false;

        if ((dirtyFlags & 0x5L) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)
            androidxDatabindingViewDataBindingSafeUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
            // read (androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)) ? (false) : (true)
            androidxDatabindingViewDataBindingSafeUnboxInverseIsEmpty = ((androidxDatabindingViewDataBindingSafeUnboxIsEmpty) ? (false) : (true));
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null type the resource stays at its default of 0.
            if(type != null) {
                // read type.getEmptyStateRes()
                typeEmptyStateRes = type.getEmptyStateRes();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Sets the text by string resource id, not by literal text.
            this.emptyText.setText(typeEmptyStateRes);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With isEmpty true, the empty text becomes visible and the list is hidden. With false
            // or null, the reverse happens.
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setVisible(this.emptyText, androidxDatabindingViewDataBindingSafeUnboxIsEmpty, false);
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setVisible(this.eventsList, androidxDatabindingViewDataBindingSafeUnboxInverseIsEmpty, false);
        }
    }
}
