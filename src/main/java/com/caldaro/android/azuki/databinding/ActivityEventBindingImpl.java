/*
 * Fills the event screen's header views from the bound Event, Group and online flag: the cover
 * image, group logo, group name, event name, venue name and venue address. Each setter stores its
 * value, sets a bit in dirtyFlags and requests a rebind. executeBindings takes the bits gathered
 * so far and recomputes only the views whose inputs changed. The online flag decides whether the
 * venue line shows the venue name or the online label. The profile variable is stored but marks
 * nothing dirty, and no observable fields are tracked.
 */
package com.caldaro.android.azuki.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.pod.UserPodProfile;
import com.caldaro.android.azuki.events.data.Event;
import com.caldaro.android.azuki.events.data.EventDetails;
import com.caldaro.android.azuki.events.data.LocationSettings;
import com.caldaro.android.azuki.group.data.Group;
import com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner;
import com.caldaro.android.azuki.utils.CaldaroBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

public class ActivityEventBindingImpl extends ActivityEventBinding {
    private final FrameLayout rootLayout;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout contentLayout;
    /**
     * Bit meanings: 2 is the group, 4 is isOnline, 8 is eventInfo and 16 is full invalidation.
     * Bits 32 (offline) and 64 (online) are set only inside executeBindings, on its local copy.
     * The -1 set at construction is replaced by 16 in invalidateAll.
     */
    private long dirtyFlags;

    static {
        // Maps each view ID to its slot in the bindings array that mapBindings fills. Slots 0
        // through 7 do not appear in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b2bBanner, 8);
        sViewsWithIds.put(R.id.couponBannerContent, 9);
        sViewsWithIds.put(R.id.snsLinkedLayout, 10);
        sViewsWithIds.put(R.id.confirmBtn, 11);
        sViewsWithIds.put(R.id.declineBtn, 12);
        sViewsWithIds.put(R.id.unLinkBtn, 13);
        sViewsWithIds.put(R.id.snsLinkBanner, 14);
        sViewsWithIds.put(R.id.appBarLayout, 15);
        sViewsWithIds.put(R.id.cToolbar, 16);
        sViewsWithIds.put(R.id.swipeLayout, 17);
        sViewsWithIds.put(R.id.scrollView, 18);
        sViewsWithIds.put(R.id.ticketContainer, 19);
        sViewsWithIds.put(R.id.detailsContainer, 20);
        sViewsWithIds.put(R.id.detailsTicketSaleStatusGroup, 21);
        sViewsWithIds.put(R.id.detailsTicketSaleDate, 22);
        sViewsWithIds.put(R.id.meetingBannerContainer, 23);
        sViewsWithIds.put(R.id.startMeetingBtn, 24);
        sViewsWithIds.put(R.id.joinMeetingBtn, 25);
        sViewsWithIds.put(R.id.webViewContainer, 26);
        sViewsWithIds.put(R.id.weblinkSubmittedLayout, 27);
        sViewsWithIds.put(R.id.moreBtn, 28);
        sViewsWithIds.put(R.id.recibaButtonLayout, 29);
        sViewsWithIds.put(R.id.attendanceLayout, 30);
        sViewsWithIds.put(R.id.notifyMeBtn, 31);
        sViewsWithIds.put(R.id.claimAttendanceBtn, 32);
        sViewsWithIds.put(R.id.tagsBox, 33);
        sViewsWithIds.put(R.id.hostSectionLayout, 34);
        sViewsWithIds.put(R.id.nhsTicketBanner, 35);
        sViewsWithIds.put(R.id.pbCurrentlyOn, 36);
        sViewsWithIds.put(R.id.tierListFragment, 37);
        sViewsWithIds.put(R.id.option2Fragment, 38);
        sViewsWithIds.put(R.id.option1Fragment, 39);
        sViewsWithIds.put(R.id.profileFormComponent, 40);
        sViewsWithIds.put(R.id.updatePodBtn, 41);
        sViewsWithIds.put(R.id.paymentInfoFragment, 42);
    }

    public ActivityEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 43 is the size of the bindings array, slots 0 through 42.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private ActivityEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each other argument passes one slot, cast
        // to its view type, in the order the parent constructor expects. Slot 8 is wrapped in its
        // own binding only when that view exists; otherwise null is passed.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[14], (LinearLayout) bindings[10], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[12],
                bindings[8] != null ? ViewEventB2bBannerBinding.bind((View) bindings[8]) : null, (ImageView) bindings[20],
                (FragmentContainerView) bindings[23], (SnsLinkConfirmationBanner) bindings[42], (Button) bindings[35],
                (CoordinatorLayout) bindings[9], (ImageView) bindings[1], (TextView) bindings[22], (TextView) bindings[19], (TextView) bindings[25],
                (TextView) bindings[24], (WebView) bindings[39], (Button) bindings[36], (Button) bindings[40], (ConstraintLayout) bindings[26],
                (ConstraintLayout) bindings[33], (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[34],
                (LinearLayout) bindings[31], (LinearLayout) bindings[29], (TextView) bindings[3], (ProgressBar) bindings[41],
                (FragmentContainerView) bindings[38], (FragmentContainerView) bindings[37], (ImageView) bindings[27],
                (NestedScrollView) bindings[18], (SwipeRefreshLayout) bindings[17], (FragmentContainerView) bindings[32],
                (MaterialToolbar) bindings[16], (CollapsingToolbarLayout) bindings[15], (TextView) bindings[30], (TextView) bindings[28],
                (TextView) bindings[5], (TextView) bindings[4], (ImageView) bindings[21]);
        // Every bit is set until invalidateAll below narrows the flags to 16.
        this.dirtyFlags = -1;
        // Clears the tags used to find these views while mapping bindings.
        this.eventCoverImage.setTag((Object) null);
        this.groupLogoImage.setTag((Object) null);
        this.groupNameText.setTag((Object) null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag((Object) null);
        this.eventNameText.setTag((Object) null);
        this.venueAddressText.setTag((Object) null);
        this.venueNameText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps changes made during this pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Group group = mGroup;
        Boolean isOnline = mIsOnline;
        Event eventInfo = mEventInfo;
        String groupLogo;
        String groupName;
        // 18 is bits 2 and 16. Group values are recomputed when the group changed or on a full
        // pass; otherwise both stay null and are not written. A null group also leaves both null.
        if ((dirtyFlags & 18) != 0 && group != null) {
            groupLogo = group.getLogo();
            groupName = group.getName();
        } else {
            groupName = null;
            groupLogo = null;
        }
        // 28 is bits 4, 8 and 16, so the online decision is remade when the flag, the event or
        // everything changed.
        long onlineFlags = dirtyFlags & 28;
        boolean isOnlineSafeUnbox;
        if (onlineFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag counts as offline.
            isOnlineSafeUnbox = ViewDataBinding.safeUnbox(isOnline);
            if (onlineFlags != 0) {
                // Bit 64 means online and bit 32 means offline; bit 32 controls the venue-name
                // lookup below. Example: flags 4 with isOnline false become 4 | 32 = 36.
                if (isOnlineSafeUnbox) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        } else {
            isOnlineSafeUnbox = false;
        }
        // 24 is bits 8 and 16. Event-derived values are read only when the event changed or on a
        // full pass.
        long eventFlags = dirtyFlags & 24;
        LocationSettings locationSettings;
        String eventName;
        String eventGroupName;
        String coverUrl;
        String venueAddress;
        if (eventFlags != 0) {
            com.caldaro.android.azuki.events.data.Group eventGroup;
            EventDetails details;
            // Each nested getter is guarded, so a null event, or a null part of it, gives null
            // texts and no exception.
            if (eventInfo != null) {
                locationSettings = eventInfo.getLocationSettings();
                eventName = eventInfo.getName();
                eventGroup = eventInfo.getGroup();
                details = eventInfo.getDetails();
            } else {
                locationSettings = null;
                eventName = null;
                eventGroup = null;
                details = null;
            }
            if (locationSettings != null) {
                venueAddress = locationSettings.getVenueAddress();
            } else {
                venueAddress = null;
            }
            if (eventGroup != null) {
                eventGroupName = eventGroup.getName();
            } else {
                eventGroupName = null;
            }
            if (details != null) {
                coverUrl = details.getCoverUrl();
            } else {
                coverUrl = null;
            }
        } else {
            eventGroupName = null;
            coverUrl = null;
            eventName = null;
            locationSettings = null;
            venueAddress = null;
        }
        String venueName;
        // The venue name is needed only when offline. When eventFlags was zero, locationSettings
        // is still null here, so it is read again from the event.
        if ((dirtyFlags & 32) != 0) {
            if (eventInfo != null) {
                locationSettings = eventInfo.getLocationSettings();
            }
            if (locationSettings != null) {
                venueName = locationSettings.getVenueName();
            } else {
                venueName = null;
            }
        } else {
            venueName = null;
        }
        // Example: only setIsOnline(true) was called, so the flags are 4 | 64. venueFlags is
        // nonzero, venueText is the online string, and the venue name is never read.
        long venueFlags = dirtyFlags & 28;
        // Online events show the "online" label instead of the venue name
        String venueText = venueFlags != 0 ? isOnlineSafeUnbox ? this.venueNameText.getResources().getString(R.string.online) : venueName : null;
        if (eventFlags != 0) {
            // The content description is set only when the build SDK is at least 4. The event name
            // serves as the cover image's description.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.eventCoverImage.setContentDescription(eventName);
            }
            ImageView imageView = this.eventCoverImage;
            // Passes the cover URL, which may be null, together with the event placeholder
            // drawable.
            CaldaroBindingAdapter.loadImage(imageView, coverUrl, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_event_placeholder));
            // Uses the group name nested in the event, not the separately bound Group.
            TextViewBindingAdapter.setText(this.groupNameText, eventGroupName);
            TextViewBindingAdapter.setText(this.eventNameText, eventName);
            TextViewBindingAdapter.setText(this.venueAddressText, venueAddress);
        }
        if ((dirtyFlags & 18) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // The group name serves as the logo's content description, with the same SDK check
                // as the cover image.
                this.groupLogoImage.setContentDescription(groupName);
            }
            ImageView imageView2 = this.groupLogoImage;
            // Loads the group logo URL with the logo placeholder drawable.
            CaldaroBindingAdapter.loadImage(imageView2, groupLogo, AppCompatResources.getDrawable(imageView2.getContext(), R.drawable.logo_placeholder));
        }
        // Written whenever the online flag, the event or everything changed, because any of these
        // can change which text the venue line shows.
        if (venueFlags != 0) {
            TextViewBindingAdapter.setText(this.venueNameText, venueText);
        }
    }

    @Override
    public void setEventInfo(Event eventInfo) {
        this.mEventInfo = eventInfo;
        synchronized (this) {
            // Bit 8 means the event info changed.
            this.dirtyFlags |= 8;
        }
        // 7 is the event info variable ID, the same ID that setVariable checks.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setGroup(Group group) {
        this.mGroup = group;
        synchronized (this) {
            // Bit 2 means the group changed; 8 is its variable ID.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setIsOnline(Boolean bool) {
        this.mIsOnline = bool;
        synchronized (this) {
            // Bit 4 means the online flag changed; 16 is its variable ID.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setProfile(UserPodProfile userPodProfile) {
        // Only stores the profile. No dirty bit is set and no rebind is requested, so setting it
        // alone refreshes no views, and executeBindings never reads it.
        this.mProfile = userPodProfile;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is waiting for executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, leaving only bit 16. Bit 16 is inside every mask (18, 24
            // and 28), so every computed view is rewritten.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The numeric IDs match those that the setters pass to notifyPropertyChanged. The profile
        // is matched through its BR constant. Unknown IDs return false.
        if (7 == variableId) {
            setEventInfo((Event) variable);
        } else if (8 == variableId) {
            setGroup((Group) variable);
        } else if (16 == variableId) {
            setIsOnline((Boolean) variable);
        } else if (com.caldaro.android.azuki.BR.profile == variableId) {
            setProfile((UserPodProfile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so no field change starts a rebind.
        return false;
    }
}
