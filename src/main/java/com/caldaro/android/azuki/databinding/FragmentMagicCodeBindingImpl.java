/*
 * Writes one String variable, emailAddress, into emailText as part of a formatted string, then
 * asks an app adapter to render the address portion in bold. The constructor maps the tree into
 * ten slots, hands the typed views up and calls invalidateAll, so the first pass runs.
 * setEmailAddress and invalidateAll mark dirty bits under the instance lock. executeBindings
 * snapshots and clears them before building the text.
 */
package com.caldaro.android.azuki.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMagicCodeBindingImpl extends FragmentMagicCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 9 are found by id; slot 0 is the root and slot 1 is emailText, both tagged
        // and cleared in the constructor.
        sViewsWithIds.put(2131428608, 2);
        sViewsWithIds.put(2131427642, 3);
        sViewsWithIds.put(2131428643, 4);
        sViewsWithIds.put(2131427619, 5);
        sViewsWithIds.put(2131427802, 6);
        sViewsWithIds.put(2131428681, 7);
        sViewsWithIds.put(2131428326, 8);
        sViewsWithIds.put(2131428292, 9);
    }
    // 0x1: emailAddress changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public FragmentMagicCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in total, matching the highest index of 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMagicCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout from slot 0 is passed up as the public rootLayout field.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            );
        this.rootLayout.setTag(null);
        this.emailText.setTag(null);
        setRootTag(root);
        // Called after all view fields are set so the first pass can safely read emailText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind sets exactly 0x2, which the 0x3 mask below still matches.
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
    public void setEmailAddress(@Nullable java.lang.String EmailAddress) {
        // Stored before the dirty bit so the pass that sees the bit reads the new address.
        this.mEmailAddress = EmailAddress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 4 is the variable id that setVariable dispatches on.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false; a non-String value for id 4 fails the cast.
        if (4 == variableId) {
            setEmailAddress((java.lang.String) variable);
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
            // Clearing under the lock keeps a concurrent setEmailAddress from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emailAddress = this.mEmailAddress;
        java.lang.String emailTextGetResourcesGet = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The address is passed as the format argument to the string resource; a null
                // address is passed through unchanged.
                emailTextGetResourcesGet = emailText.getResources().getString(2132082915, emailAddress);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.emailText.setText(emailTextGetResourcesGet);
            // Receives both the full formatted text and the address so it can locate the part to
            // emphasise.
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setTextWithBoldPart(this.emailText, emailTextGetResourcesGet, emailAddress);
        }
    }
}
