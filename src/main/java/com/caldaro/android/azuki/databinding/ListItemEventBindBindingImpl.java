/*
 * Binds an event variable to the views of an event list card through the androidx data-binding
 * runtime. setEvent stores the event, sets bit 0x1 in mDirtyFlags and asks for a rebind, while
 * invalidateAll sets bit 0x2 instead. executeBindings later copies and clears the flags under the
 * object lock. It then reads the event's cover, special-type flag, formatted name and venue name
 * and writes them into the image and text views. The constructor finds the views through
 * mapBindings, clears their tags and calls invalidateAll, so the first pass always fills every
 * view.
 */
package com.caldaro.android.azuki.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemEventBindBindingImpl extends ListItemEventBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The views listed here carry no binding tag and are found by resource id. Each id maps to
        // its slot in the bindings array, slots 5 to 7, which come after the tagged views in slots
        // 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427975, 5);
        sViewsWithIds.put(2131427706, 6);
        sViewsWithIds.put(2131428709, 7);
    }

    /**
     * Bit set of pending work, where 0x1 means the event changed and 0x2 means a full
     * invalidation. It starts as all ones, and the constructor's call to invalidateAll narrows it
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListItemEventBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 8 views indexed by binding
        // slot, which the private constructor then casts into the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemEventBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 6 goes third
        // and slot 5 fourth. The cast types and indices must stay matched to those positions.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            );
        // Tags used by mapBindings are cleared from the bound views, and setRootTag then ties this
        // binding to the root view.
        this.cardView.setTag(null);
        this.coverImage.setTag(null);
        this.statusImage.setTag(null);
        this.dateText.setTag(null);
        this.venueText.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings finds a dirty bit and binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops any pending 0x1 bit. That is harmless
                // because 0x2 alone already passes the 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed; executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEvent(@Nullable com.caldaro.android.azuki.data.models.event.Event Event) {
        // The field is set before the dirty bit and the rebind request, so the pass that follows
        // reads this event.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // binding id of the "event" variable
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the event variable id is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (6 == variableId) {
            setEvent((com.caldaro.android.azuki.data.models.event.Event) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0. Changes made inside
        // the event object therefore do not trigger a rebind; only setEvent or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A set call that arrives
            // during this pass therefore marks a new bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventFormattedName = null;
        java.lang.String eventVenueName = null;
        java.lang.String eventCover = null;
        boolean eventHasSpecialType = false;
        com.caldaro.android.azuki.data.models.event.BaseEvent event = mEvent;
        com.caldaro.android.azuki.data.models.event.Venue venue = null;

        // Mask 0x3 covers both the variable bit and the invalidate bit. For example, the
        // constructor leaves 0x2 and a setEvent before the pass runs makes it 0x3, and one pass
        // then binds everything.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null event every value keeps its default, null strings and false for the
                // type flag, and the views are bound with those defaults.
                if (event != null) {
                    // read event.hasSpecialType()
                    eventHasSpecialType = event.hasSpecialType();
                    // read event.venue
                    venue = event.getVenue();
                    // read event.cover
                    eventCover = event.getCover();
                    // read event.formattedName
                    eventFormattedName = event.getFormattedName();
                }
                // The venue is checked on its own because a non-null event can still return a null
                // venue, in which case the venue text gets null.
                if (venue != null) {
                    // read event.venue.name
                    eventVenueName = venue.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The cover string goes to the project's loadImage adapter together with a drawable
            // loaded through AppCompatResources from the cover view's context.
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.loadImage(this.coverImage, eventCover, androidx.appcompat.content.res.AppCompatResources.getDrawable(coverImage.getContext(), 2131231032));
            // The special-type flag read from the event decides the status image's visibility
            // through the project's setVisible adapter.
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setVisible(this.statusImage, eventHasSpecialType, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, eventFormattedName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.venueText, eventVenueName);
        }
    }

}
