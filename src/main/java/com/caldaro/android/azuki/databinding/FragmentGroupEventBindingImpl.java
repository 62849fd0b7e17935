/*
 * Concrete binding for fragment_group_event that pushes two empty flags and fixed strings into two
 * included event-section bindings. The constructor maps the view tree into a bindings array, wires
 * the fields, and calls invalidateAll, which sets the static-text bit and requests a rebind.
 * Setters and child-change callbacks OR bits into mDirtyFlags under the object's lock.
 * executeBindings takes and clears those bits, applies only the blocks whose bits are set, then
 * runs both sections' pending bindings.
 */
package com.caldaro.android.azuki.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.caldaro.android.azuki.R;

public class FragmentGroupEventBindingImpl extends FragmentGroupEventBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in the bindings array: 0 is the root, 1 the inner ConstraintLayout, and 2 and
        // 3 the two layout_event_section includes placed under slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
                new String[]{"layout_event_section", "layout_event_section"},
                new int[]{2, 3},
                new int[]{R.layout.layout_event_section, R.layout.layout_event_section});
        // No views are mapped by id alone, so the array is filled from the root, slot 1 and the
        // two includes.
        sViewsWithIds = null;
    }

    private final ConstraintLayout mboundView1;
    // Dirty bits: 0x1 past section, 0x2 upcoming section, 0x4 isEmptyUpcomingEvent,
    // 0x8 isEmptyPastEvent, 0x10 static section texts.
    private long mDirtyFlags = -1L;

    public FragmentGroupEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentGroupEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes pastEventSection and slot 2 upcomingEventSection. The local field count
        // of 2 matches the two cases handled in onFieldChange.
        super(bindingComponent, root, 2
                , (com.caldaro.android.azuki.databinding.LayoutEventSectionBinding) bindings[3]
                , (com.caldaro.android.azuki.databinding.LayoutEventSectionBinding) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        );
        this.mboundView1 = (ConstraintLayout) bindings[1];
        // The tag the layout put on this view is cleared once it has been mapped. setRootTag then
        // ties the root to this binding.
        this.mboundView1.setTag(null);
        // Registers each section as a child binding of this one, which is what lets their changes
        // arrive in onFieldChange.
        setContainedBinding(this.pastEventSection);
        setContainedBinding(this.upcomingEventSection);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Sets the static-text bit, so the first executeBindings writes every section value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 alone is enough for a full refresh, because the masks 0x18 and 0x14
            // in executeBindings include it. Both empty flags are therefore reapplied as well.
            mDirtyFlags = 0x10L;
        }
        upcomingEventSection.invalidateAll();
        pastEventSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work may sit here or in either child section, and any one of them makes the
            // answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (upcomingEventSection.hasPendingBindings()) {
            return true;
        }
        if (pastEventSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 12 maps to isEmptyPastEvent and 13 to isEmptyUpcomingEvent. Any other id returns
        // false and changes nothing. A non-Boolean value throws ClassCastException, while null is
        // accepted.
        if (12 == variableId) {
            setIsEmptyPastEvent((Boolean) variable);
        } else if (13 == variableId) {
            setIsEmptyUpcomingEvent((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsEmptyPastEvent(Boolean IsEmptyPastEvent) {
        this.isEmptyPastEvent = IsEmptyPastEvent;
        synchronized (this) {
            // Bit 0x8 selects the past-section block in executeBindings. Observers of property 12
            // are notified before the rebind is scheduled.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setIsEmptyUpcomingEvent(Boolean IsEmptyUpcomingEvent) {
        this.isEmptyUpcomingEvent = IsEmptyUpcomingEvent;
        synchronized (this) {
            // Bit 0x4 selects the upcoming-section block, and property 13 is notified.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so any lifecycle-aware observation inside the sections
        // follows this binding's owner.
        upcomingEventSection.setLifecycleOwner(lifecycleOwner);
        pastEventSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the past section and 1 the upcoming one. Returning true tells the base
        // class that the change needs a rebind.
        switch (localFieldId) {
            case 0:
                return onChangePastEventSection((com.caldaro.android.azuki.databinding.LayoutEventSectionBinding) object, fieldId);
            case 1:
                return onChangeUpcomingEventSection((com.caldaro.android.azuki.databinding.LayoutEventSectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePastEventSection(LayoutEventSectionBinding PastEventSection, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the child sets 0x1, and other ids are ignored. No mask in
            // executeBindings tests 0x1, so it only keeps hasPendingBindings true until the next
            // pass clears it.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUpcomingEventSection(LayoutEventSectionBinding UpcomingEventSection, int fieldId) {
        switch (fieldId) {
            // Same as the past section, with bit 0x2, which is likewise not tested by
            // executeBindings.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setter that runs during the pass leaves its
        // bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmptyUpcomingEvent = this.isEmptyUpcomingEvent;
        java.lang.Boolean isEmptyPastEvent = this.isEmptyPastEvent;

        // Written only on full invalidation. In this layout both sections hide their action, and
        // only the past section gets empty and action texts.
        if ((dirtyFlags & 0x10L) != 0) {
            this.pastEventSection.setEmptyText(getRoot().getResources().getString(2132083043));
            this.pastEventSection.setShowAction(false);
            this.pastEventSection.setActionText(getRoot().getResources().getString(2132083057));
            this.pastEventSection.setTitle(getRoot().getResources().getString(2132083042));
            this.upcomingEventSection.setShowAction(false);
            this.upcomingEventSection.setTitle(getRoot().getResources().getString(2132083053));
        }
        // Mask 0x18 fires on 0x8 or a full invalidation. For example, dirtyFlags 0x4 skips this
        // block and runs only the upcoming one below.
        if ((dirtyFlags & 0x18L) != 0) {
            this.pastEventSection.setIsEmpty(isEmptyPastEvent);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.upcomingEventSection.setIsEmpty(isEmptyUpcomingEvent);
        }
        // The children are flushed after receiving their new values, so those values show in this
        // same pass.
        executeBindingsOn(upcomingEventSection);
        executeBindingsOn(pastEventSection);
    }
}
