/*
 * Binds a Pod and a UserPodProfile to the pod screen's views. It tracks what changed in a
 * dirty-flag word: bit 0x1 for the pod, 0x2 for the profile and 0x4 for everything. The setters
 * raise their bit and request a rebind. executeBindings later takes and clears the flags under the
 * object's lock, derives the visibility, text and image values, and writes only to the views whose
 * inputs changed. The constructor maps the layout's views into 19 slots, clears their binding
 * tags, and invalidates everything so the first pass fills every view.
 */
package com.caldaro.android.azuki.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class ActivityPodBindingImpl extends ActivityPodBinding {

    /**
     * Maps view ids to the binding slots 8 through 18 used in the constructor. Slots 0 to 7 are
     * the views that carry binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131427632, 8);
        sViewsWithIds.put(2131427446, 9);
        sViewsWithIds.put(2131428549, 10);
        sViewsWithIds.put(2131427992, 11);
        sViewsWithIds.put(2131428227, 12);
        sViewsWithIds.put(2131428226, 13);
        sViewsWithIds.put(2131428451, 14);
        sViewsWithIds.put(2131428225, 15);
        sViewsWithIds.put(2131428254, 16);
        sViewsWithIds.put(2131427621, 17);
        sViewsWithIds.put(2131427880, 18);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Null when slot 7 holds no view, in which case the included layout gets no binding.
     */
    @Nullable
    private final com.caldaro.android.azuki.databinding.ToolbarShadowBinding mboundView7;

    /**
     * Starts with every bit set until the constructor's call to invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityPodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private ActivityPodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: there are no observable fields to watch, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );
        // Clears the tags that were used only to locate views while mapping them, leaving the tags
        // free for other use.
        this.descriptionText.setTag(null);
        this.actionText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // the included toolbar shadow layout may be absent
        Object toolbarShadowView = bindings[7];
        // Binds the included toolbar shadow layout only when the view is present.
        this.mboundView7 = toolbarShadowView != null ? com.caldaro.android.azuki.databinding.ToolbarShadowBinding.bind((View) toolbarShadowView) : null;
        this.logoImage.setTag(null);
        this.nameText.setTag(null);
        this.expandText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind. Both the 0x5 (pod) and 0x6 (profile) masks include it,
                // so every view gets refreshed.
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
        // Matches the layout's variable ids. Any other id returns false, which tells the caller
        // the variable is not declared in this layout.
        if (15 == variableId) {
            setPod((com.caldaro.android.azuki.data.models.pod.Pod) variable);
        }
        else if (16 == variableId) {
            setProfile((com.caldaro.android.azuki.data.models.pod.UserPodProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPod(@Nullable com.caldaro.android.azuki.data.models.pod.Pod Pod) {
        this.mPod = Pod;
        synchronized(this) {
            // Raised under the lock because executeBindings reads and clears the flags under that
            // same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        // Schedules executeBindings rather than updating the views immediately, so several setters
        // in a row share one pass.
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable com.caldaro.android.azuki.data.models.pod.UserPodProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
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
            // Snapshots the flags and clears them in one locked step. A setter that runs during
            // this pass therefore raises its bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caldaro.android.azuki.data.models.pod.Pod pod = mPod;
        com.caldaro.android.azuki.data.models.pod.UserPodProfile profile = mProfile;
        java.lang.String podLogo = null;
        boolean hasDescription = false;
        boolean profileFollowing = false;
        java.lang.String profileActionText = null;
        java.lang.String podDescription = null;
        java.lang.String podName = null;
        boolean descriptionTextLengthInt80 = false;
        boolean expandTextVisible = false;
        boolean profileFollowActionHidden = false;
        boolean actionTextVisible = false;
        boolean profileHidden = false;

        if ((dirtyFlags & 0x5L) != 0) {


            // A null pod leaves every pod-derived value at its default: null texts, no description
            // and no expand link.
            if (pod != null) {
                // read pod.logo
                podLogo = pod.getLogo();
                // read pod.hasDescription
                hasDescription = pod.getHasDescription();
                // read pod.description
                podDescription = pod.getDescription();
                // read pod.name
                podName = pod.getName();
            }
            // Bits 0x8 and 0x10 only record which branch hasDescription took. No later check reads
            // them.
            if((dirtyFlags & 0x5L) != 0) {
                if(hasDescription) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read (pod.description.length()) >= (80)
            descriptionTextLengthInt80 = (podDescription != null ? podDescription.length() : 0) >= 80;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null profile counts as not following and as not hiding events.
            if (profile != null) {
                // read profile.isFollowing()
                profileFollowing = profile.getFollower();
                // read profile.isHiddenEvents()
                profileHidden = profile.isHiddenEvents();
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(profileFollowing) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // Picks one of two string resources depending on whether the profile is followed.
            profileActionText = actionText.getResources().getString(profileFollowing ? 2132083000 : 2132082999);
            // read !profile.isHiddenEvents()
            profileHidden = !profileHidden;
            if((dirtyFlags & 0x6L) != 0) {
                if(profileHidden) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // read (pod.hasDescription) && ((pod.description.length()) >= (80))
        expandTextVisible = ((dirtyFlags & 0x5L) != 0) && hasDescription ? descriptionTextLengthInt80 : false;

        // Bit 0x100 is set only inside the profile block, when events are not hidden. Only then is
        // the follow-action flag read, and the action text is shown when that action is not
        // hidden.
        if ((dirtyFlags & 0x100L) != 0) {

                if (profile != null) {
                    profileFollowActionHidden = profile.isFollowActionHidden();
                }
            actionTextVisible = !profileFollowActionHidden;
        }
        // Forces the action text hidden when the profile bits were not dirty or when events are
        // hidden. For example, a non-null profile with hidden events hides it, while a null
        // profile leaves it visible with the not-following text.
        if ((dirtyFlags & 0x6L) == 0 || !profileHidden) {
            actionTextVisible = false;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Makes the description clickable only when it is long enough (80 or more characters)
            // to show the expand text.
            this.descriptionText.setClickable(descriptionTextLengthInt80);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, podDescription);
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setVisible(this.descriptionText, hasDescription, false);
            android.widget.ImageView logoImageView = this.logoImage;
            // Passes the logo value together with a drawable loaded from a fixed resource id,
            // resolved through the image view's own context.
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.loadImage(logoImageView, podLogo, androidx.appcompat.content.res.AppCompatResources.getDrawable(logoImageView.getContext(), 2131230966));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, podName);
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setVisible(this.expandText, expandTextVisible, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Profile-driven views are touched only when the profile bits or the full-rebind bit
            // are set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, profileActionText);
            com.caldaro.android.azuki.utils.CaldaroBindingAdapter.setVisible(this.actionText, actionTextVisible, false);
        }
    }
}
