/*
 * Binds a ProfileInfoItem to a profile row: an icon resource, a title string resource, and a
 * numeric indicator shown as text and made visible only when positive. setProfileInfoItem stores
 * the item, sets bit 0x1 and asks for a rebind, while invalidateAll sets 0x2. executeBindings
 * copies and clears the flags, reads the three ints, derives the indicator text and its
 * visibility, and applies them. The constructor maps the views, keeps the RelativeLayout root in
 * its own field and invalidates so the first pass runs.
 */
package com.caldaro.android.azuki.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemProfileItemBindingImpl extends ListItemProfileItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every bound view carries a binding tag, so none needs an id lookup.
        sViewsWithIds = null;
    }
    /**
     * The root layout is held only so its tag can be cleared; no value is bound to it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ListItemProfileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0, then icon, title and indicator in slots 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemProfileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to the indicator parameter and slot 2 to the title, following the superclass
        // parameter order rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.indicatorView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x2 alone passes the 0x3 check.
                mDirtyFlags = 0x2L;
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
    public void setProfileInfoItem(@Nullable com.caldaro.android.azuki.profile.ProfileInfoItem ProfileInfoItem) {
        // The item is stored before the dirty bit is set, so the pass this schedules reads it.
        this.mProfileInfoItem = ProfileInfoItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // binding id of the "profileInfoItem" variable
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the profileInfoItem variable id is accepted; any other id returns false.
        if (21 == variableId) {
            setProfileInfoItem((com.caldaro.android.azuki.profile.ProfileInfoItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields of the item are not observed, so only a new setProfileInfoItem or invalidateAll
        // refreshes the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter call during this pass set a fresh
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String anroidStringValueOfProfileInfoItemIndicator = null;
        int profileInfoItemIndicator = 0;
        int profileInfoItemTitle = 0;
        boolean profileInfoItemIndicatorAGTProfileInfoItemZero = false;
        com.caldaro.android.azuki.profile.ProfileInfoItem profileInfoItem = mProfileInfoItem;
        int profileInfoItemIcon = 0;

        // Runs on either the variable bit or the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, icon, title and indicator all stay 0.
                if (profileInfoItem != null) {
                    // read profileInfoItem.icon
                    profileInfoItemIcon = profileInfoItem.getIcon();
                    // read profileInfoItem.title
                    profileInfoItemTitle = profileInfoItem.getTitle();
                    // read profileInfoItem.indicator
                    profileInfoItemIndicator = profileInfoItem.getIndicator();
                }


                // read profileInfoItem.indicator > 0
                profileInfoItemIndicatorAGTProfileInfoItemZero = (profileInfoItemIndicator) > (0);


                // read String.valueOf(profileInfoItem.indicator)
                anroidStringValueOfProfileInfoItemIndicator = java.lang.String.valueOf(profileInfoItemIndicator);
        }
        // For example, indicator 3 gives the text "3" and passes true to setVisible, while
        // indicator 0 gives the text "0" and passes false. The text is set even when the view is
        // not made visible.
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon int is passed to setImageResource, so it is read as a drawable resource id.
            this.iconView.setImageResource(profileInfoItemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indicatorView, anroidStringValueOfProfileInfoItemIndicator);
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setVisible(this.indicatorView, profileInfoItemIndicatorAGTProfileInfoItemZero, false);
            // The int overload of setText looks up the title as a string resource.
            this.titleView.setText(profileInfoItemTitle);
        }
    }

}
