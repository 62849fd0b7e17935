/*
 * Shows a User's description, nickname, email and website in four text views on a profile screen.
 * Each field is read only when the user is non-null, so a null user clears all four. The
 * constructor resolves twenty-two slots, binds the included banner layout and calls invalidateAll
 * for the first pass. setUser and invalidateAll mark dirty bits under the instance lock, and
 * executeBindings snapshots and clears them before reading the user.
 */
package com.caldaro.android.azuki.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMainProfileBindingImpl extends FragmentMainProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Sixteen ids map to slots 6 to 21; slots 0 to 5 are the header root and the five bound
        // text and layout views whose tags the constructor clears.
        sViewsWithIds.put(2131427489, 6);
        sViewsWithIds.put(2131428509, 7);
        sViewsWithIds.put(2131428367, 8);
        sViewsWithIds.put(2131428289, 9);
        sViewsWithIds.put(2131428288, 10);
        sViewsWithIds.put(2131427347, 11);
        sViewsWithIds.put(2131427350, 12);
        sViewsWithIds.put(2131427351, 13);
        sViewsWithIds.put(2131427349, 14);
        sViewsWithIds.put(2131427348, 15);
        sViewsWithIds.put(2131428290, 16);
        sViewsWithIds.put(2131428436, 17);
        sViewsWithIds.put(2131427612, 18);
        sViewsWithIds.put(2131427710, 19);
        sViewsWithIds.put(2131428462, 20);
        sViewsWithIds.put(2131428291, 21);
    }
    // 0x1: user changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public FragmentMainProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-two slots, covering indices 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMainProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is the root of an included layout, so it is wrapped through
        // ViewProfileB2bBannerBinding.bind rather than cast, and only when present.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (bindings[6] != null) ? com.caldaro.android.azuki.databinding.ViewProfileB2bBannerBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.Button) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.Button) bindings[17]
            , (com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner) bindings[20]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.actionsLayout.setTag(null);
        this.description.setTag(null);
        this.headerLayout.setTag(null);
        this.nickname.setTag(null);
        this.email.setTag(null);
        this.website.setTag(null);
        setRootTag(root);
        // Must follow the field assignments, since the pass it schedules writes to these views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Exactly 0x2 marks a full rebind, which the 0x3 mask also matches.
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
    public void setUser(@Nullable com.caldaro.android.azuki.data.models.User User) {
        // Stored before the dirty bit so the pass that sees the bit reads the new user.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 27 is the variable id also matched in setVariable.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false; a value that is not a User fails the cast for id 27.
        if (27 == variableId) {
            setUser((com.caldaro.android.azuki.data.models.User) variable);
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
            // The snapshot-and-clear under the lock keeps a concurrent setUser from being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldaro.android.azuki.data.models.User user = this.mUser;
        java.lang.String userDescription = null;
        java.lang.String userNickname = null;
        java.lang.String userEmail = null;
        java.lang.String userUriToString = null;
        java.net.URI userUri = null;

        // Each getter sits behind its own null check, so a null user leaves all four strings null
        // and the setText calls below clear the fields.
        if ((dirtyFlags & 0x3L) != 0) {



                // read user.getUri()

            if (user != null) {

                // The website is a java.net.URI, converted to text only after its own null check.
                userUri = user.getUri();
            }


                // read user.getDescription()

            if (user != null) {

                userDescription = user.getDescription();
            }


                // read user.getNickname()

            if (user != null) {

                userNickname = user.getNickname();
            }


                // read user.getEmail()

            if (user != null) {

                userEmail = user.getEmail();
            }


                // read userUri.toString()

            if (userUri != null) {

                // A user whose getUri returns null yields a null string, which clears the website
                // view.
                userUriToString = userUri.toString();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Adapter setText calls write all four fields together whenever either dirty bit is
            // set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, userDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, userNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.website, userUriToString);
        }
    }
}
