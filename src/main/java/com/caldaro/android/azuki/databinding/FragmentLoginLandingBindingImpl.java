/*
 * Applies withSignUp to a landing login layout. It switches the title text and size, the Google
 * button's top margin and the logo's visibility. The three sign-in button labels depend on no
 * variable, so they are set only on a full rebind. The same dirty-bit protocol as the other
 * binding implementations applies. Setters and invalidateAll mark bits under the lock and request
 * a rebind, and executeBindings snapshots and clears them, then writes the views.
 */
package com.caldaro.android.azuki.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLoginLandingBindingImpl extends FragmentLoginLandingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 8 are found by id; slots 0 to 5 are the root and the five views whose tags
        // the constructor clears.
        sViewsWithIds.put(2131428608, 6);
        sViewsWithIds.put(2131428367, 7);
        sViewsWithIds.put(2131428659, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // 0x1: withSignUp changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public FragmentLoginLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: googleButton is slot 3, appleButton 4 and
        // emailButton 5, so editing these indices needs care.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ScrollView) bindings[7]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.appleButton.setTag(null);
        this.emailButton.setTag(null);
        this.googleButton.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoImage.setTag(null);
        setRootTag(root);
        // Runs last so the first scheduled pass sees every view field assigned and applies both
        // branches of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x2 marks a full rebind, which also triggers the 0x3 branches
                // below.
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
    public void setWithSignUp(@Nullable java.lang.Boolean WithSignUp) {
        // Stores before marking dirty so the rebind reads the new value.
        this.mWithSignUp = WithSignUp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 29 matches the id handled in setVariable.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a non-Boolean for id 29 throws on the cast.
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
        synchronized(this) {
            // The snapshot-and-clear under the lock keeps concurrent setter calls from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean withSignUp = this.mWithSignUp;
        float googleButtonDimension = 0f;
        float titleTextSize = 0f;
        java.lang.String appleButtonAndroidStringA = null;
        java.lang.String googleButtonGoogleButtonAndro = null;
        java.lang.String titleTextGetResourcesGetS = null;
        // Declared outside the branch because the logo visibility below reads it.
        boolean withSignUpValue = false;
        java.lang.String emailButtonGetResourcesA = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // read withSignUp
                withSignUpValue = androidx.databinding.ViewDataBinding.safeUnbox(withSignUp);
            if((dirtyFlags & 0x3L) != 0) {
                if(withSignUpValue) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // Example: withSignUp true selects the first title size, margin and string; false
                // or null selects the second of each.
                titleTextSize = titleText.getResources().getDimension(withSignUpValue ? 2131166066 : 2131166067);
                googleButtonDimension = googleButton.getResources().getDimension(withSignUpValue ? 2131165346 : 2131165338);

                titleTextGetResourcesGetS = titleText.getResources().getString(withSignUpValue ? 2132083196 : 2132083211);
        }
        // Only bit 0x2 enters here, so a withSignUp change alone (0x1) leaves the button labels as
        // they are.
        if ((dirtyFlags & 0x2L) != 0) {



                // All three labels use one format string with different arguments; the email
                // label's argument comes from a second string resource.
                appleButtonAndroidStringA = appleButton.getResources().getString(2132083200, "Apple");
                emailButtonGetResourcesA = emailButton.getResources().getString(2132083200, emailButton.getResources().getString(2132083187));
                googleButtonGoogleButtonAndro = googleButton.getResources().getString(2132083200, "Google");


        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appleButton, appleButtonAndroidStringA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailButton, emailButtonGetResourcesA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.googleButton, googleButtonGoogleButtonAndro);
        }
        // Title, margin and logo are rewritten whenever either bit is set.
        if ((dirtyFlags & 0x3L) != 0) {

            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setLayoutMarginTop(this.googleButton, googleButtonDimension);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextGetResourcesGetS);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, titleTextSize);
            // The logo is visible only when withSignUpValue is true; null or false hides it.
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setVisible(this.logoImage, withSignUpValue, false);
        }
    }
}
