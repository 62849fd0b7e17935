/*
 * Concrete binding for fragment_group_home that maps nine views and drives two included event
 * sections from two empty flags. Construction maps the tree, stores the views, and calls
 * invalidateAll, whose bit 0x10 forces every section value to be written. Setters and child-change
 * callbacks OR bits into mDirtyFlags under the lock. executeBindings takes and clears those bits,
 * sets each section's action visibility to the negation of its empty flag, pushes the values, then
 * flushes both sections.
 */
package com.caldaro.android.azuki.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.caldaro.android.azuki.R;

public class FragmentGroupHomeBindingImpl extends FragmentGroupHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: 0 is the root, 1 the inner ConstraintLayout holding includes 2 and 3, and 4
        // to 8 the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
                new String[]{"layout_event_section", "layout_event_section"},
                new int[]{2, 3},
                new int[]{R.layout.layout_event_section, R.layout.layout_event_section});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array, so these five views are
        // found by id.
        sViewsWithIds.put(2131427352, 4);
        sViewsWithIds.put(2131428684, 5);
        sViewsWithIds.put(2131427906, 6);
        sViewsWithIds.put(2131427721, 7);
        sViewsWithIds.put(2131427722, 8);
    }

    private final ConstraintLayout mboundView1;
    // Dirty bits: 0x1 past section, 0x2 upcoming section, 0x4 isEmptyUpcomingEvent,
    // 0x8 isEmptyPastEvent, 0x10 static section texts.
    private long mDirtyFlags = -1L;

    public FragmentGroupHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentGroupHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 4 header, 7 divider, 8 empty-state text, 6 more text, 3 past section, 2
        // upcoming section, 0 swipe refresh, 5 WebView.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (com.caldaro.android.azuki.databinding.LayoutEventSectionBinding) bindings[3]
                , (com.caldaro.android.azuki.databinding.LayoutEventSectionBinding) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (android.webkit.WebView) bindings[5]
        );
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.pastEventSection);
        setContainedBinding(this.upcomingEventSection);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // The first full invalidation makes the first pass write texts, empty flags and action
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 alone is enough, because masks 0x14 and 0x18 both include it, so a
            // full refresh also reruns the unboxing and visibility steps.
            mDirtyFlags = 0x10L;
        }
        upcomingEventSection.invalidateAll();
        pastEventSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Ids 12 and 13 select the two flags. Other ids return false and leave state unchanged.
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
            // Bit 0x8 reruns the past-section block, including its action visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setIsEmptyUpcomingEvent(Boolean IsEmptyUpcomingEvent) {
        this.isEmptyUpcomingEvent = IsEmptyUpcomingEvent;
        synchronized (this) {
            // Bit 0x4 reruns the upcoming-section block, including its action visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        upcomingEventSection.setLifecycleOwner(lifecycleOwner);
        pastEventSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // Field 0 of the child sets 0x1, which no mask in executeBindings tests, so it only
            // keeps the binding marked pending until the next pass.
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
            // Same for the upcoming section, with bit 0x2.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmptyUpcomingEvent = this.isEmptyUpcomingEvent;
        java.lang.Boolean isEmptyPastEvent = this.isEmptyPastEvent;
        // Defaults for skipped blocks. They are read only inside blocks guarded by the same masks.
        boolean javaLangBooleanIsEmptyUpcomingEventFalse = false;
        boolean isEmptyUpcomingEventIsEmptyUpcomingEvent = false;
        boolean javaLangBooleanIsEmptyPastEventFalse = false;
        boolean isEmptyPastEventIsEmptyPastEvent = false;

        if ((dirtyFlags & 0x14L) != 0) {
            // safeUnbox turns null into false, so a null flag shows the action. For example, a
            // null isEmptyUpcomingEvent gives false, and its negation, true, goes to
            // setShowAction.
            javaLangBooleanIsEmptyUpcomingEventFalse = androidx.databinding.ViewDataBinding.safeUnbox(isEmptyUpcomingEvent);

                // read !isEmptyUpcomingEvent
                isEmptyUpcomingEventIsEmptyUpcomingEvent = !javaLangBooleanIsEmptyUpcomingEventFalse;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Same rule for the past section: TRUE hides the action, while FALSE or null shows it.
            javaLangBooleanIsEmptyPastEventFalse = androidx.databinding.ViewDataBinding.safeUnbox(isEmptyPastEvent);

                // read !isEmptyPastEvent
                isEmptyPastEventIsEmptyPastEvent = !javaLangBooleanIsEmptyPastEventFalse;
        }

        // Both sections share one action text resource, and only the past section receives an
        // empty text.
        if ((dirtyFlags & 0x10L) != 0) {
            this.pastEventSection.setEmptyText(getRoot().getResources().getString(2132083043));
            this.pastEventSection.setActionText(getRoot().getResources().getString(2132083056));
            this.pastEventSection.setTitle(getRoot().getResources().getString(2132083042));
            this.upcomingEventSection.setActionText(getRoot().getResources().getString(2132083056));
            this.upcomingEventSection.setTitle(getRoot().getResources().getString(2132083053));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // setIsEmpty still receives the boxed value, so a null flag reaches the section as
            // null while its action is shown.
            this.pastEventSection.setIsEmpty(isEmptyPastEvent);
            this.pastEventSection.setShowAction(isEmptyPastEventIsEmptyPastEvent);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.upcomingEventSection.setIsEmpty(isEmptyUpcomingEvent);
            this.upcomingEventSection.setShowAction(isEmptyUpcomingEventIsEmptyUpcomingEvent);
        }
        // The children are flushed after their inputs are set, so the new values apply in this
        // pass.
        executeBindingsOn(upcomingEventSection);
        executeBindingsOn(pastEventSection);
    }
}
