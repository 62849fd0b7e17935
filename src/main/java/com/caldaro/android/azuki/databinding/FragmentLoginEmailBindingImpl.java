/*
 * Binds one Boolean, withSignUp, to a login-by-email screen. It switches the header text, the
 * footer text's visibility and the top margin of the email input layout. The constructor maps the
 * view tree into a nine-slot array, passes the typed views to the superclass and calls
 * invalidateAll, so the first executeBindings pass applies everything. Setters and invalidateAll
 * set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings then reads
 * and clears those bits under the same lock and updates the views outside it.
 */
package com.caldaro.android.azuki.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLoginEmailBindingImpl extends FragmentLoginEmailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps view ids to slots in the bindings array; slots 4 to 8 are found by id, while slots
        // 0 to 3 hold the root and the three bound views, whose tags the constructor clears.
        sViewsWithIds.put(2131427642, 4);
        sViewsWithIds.put(2131428608, 5);
        sViewsWithIds.put(2131427778, 6);
        sViewsWithIds.put(2131427650, 7);
        sViewsWithIds.put(2131428292, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // 0x1: withSignUp changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public FragmentLoginEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the total slot count; indices above must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; this layout watches none, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[8]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these bound views.
        this.headerText.setTag(null);
        this.footerText.setTag(null);
        this.emailInputLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // invalidateAll must run after every view field is assigned, because the rebind it
        // schedules reads them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing drops any pending 0x1 bit, which loses nothing
                // because executeBindings handles both bits alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1L before the first
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setWithSignUp(@Nullable java.lang.Boolean WithSignUp) {
        // The value is stored before the dirty bit is set, so a pass that sees the bit also reads
        // the new value.
        this.withSignUp = WithSignUp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 29 is the same variable id that setVariable dispatches on.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id so callers can tell the variable is not in this layout; a
        // non-Boolean value for id 29 fails the cast.
        if (29 == variableId) {
            setWithSignUp((java.lang.Boolean) variable);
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
        // Snapshotting and clearing under the lock means a setter call during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean withSignUp = this.withSignUp;
        java.lang.String headerTextWithSignUpH = null;
        float emailInputLayoutDimension = 0f;
        boolean withSignUpNot = false;

        // safeUnbox maps a null withSignUp to false, so null selects the same resources as false.
        if ((dirtyFlags & 0x3L) != 0) {



                // read withSignUp
                boolean withSignUpValue = androidx.databinding.ViewDataBinding.safeUnbox(withSignUp);
            if((dirtyFlags & 0x3L) != 0) {
                if(withSignUpValue) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
                // Example: withSignUp true takes the first dimension and the first string; false
                // or null takes the second of each.
                emailInputLayoutDimension = emailInputLayout.getResources().getDimension(withSignUpValue ? 2131165344 : 2131165337);
                headerTextWithSignUpH = ((withSignUpValue) ? (headerText.getResources().getString(2132083216)) : (headerText.getResources().getString(2132083215)));
                // read !withSignUp
                withSignUpNot = androidx.databinding.ViewDataBinding.safeUnbox(!withSignUpValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, headerTextWithSignUpH);
            // The footer is shown only when withSignUp is false or null, since withSignUpNot is
            // its negation.
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setVisible(this.footerText, withSignUpNot, false);
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setLayoutMarginTop(this.emailInputLayout, emailInputLayoutDimension);
        }
    }
}
