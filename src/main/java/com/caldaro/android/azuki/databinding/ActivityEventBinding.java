// Shaped like the data binding compiler's output for res/layout/activity_event.xml (the base class
// that the checked-in ActivityEventBindingImpl extends).
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.pod.UserPodProfile;
import com.caldaro.android.azuki.events.data.Event;
import com.caldaro.android.azuki.group.data.Group;
import com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds a typed reference to each view of R.layout.activity_event plus four bound variables. A
 * subclass implements the setters, while this class only stores the variables and returns them.
 * Instances come from inflate or bind rather than from the constructor.
 */
public abstract class ActivityEventBinding extends ViewDataBinding {
  /**
   * Every view field is public final and assigned once in the constructor, so a view reference
   * never changes for the life of the binding.
   */
  @NonNull
  public final AppBarLayout snsLinkBanner;

  @NonNull
  public final LinearLayout snsLinkedLayout;

  @NonNull
  public final TextView unLinkBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView declineBtn;

  /**
   * The only nullable view field: this included layout's binding may be absent from the inflated
   * hierarchy, so callers must null-check it before use.
   */
  @Nullable
  public final ViewEventB2bBannerBinding b2bBanner;

  @NonNull
  public final ImageView detailsContainer;

  @NonNull
  public final FragmentContainerView meetingBannerContainer;

  @NonNull
  public final SnsLinkConfirmationBanner paymentInfoFragment;

  @NonNull
  public final Button nhsTicketBanner;

  @NonNull
  public final CoordinatorLayout couponBannerContent;

  @NonNull
  public final ImageView eventCoverImage;

  @NonNull
  public final TextView detailsTicketSaleDate;

  @NonNull
  public final TextView ticketContainer;

  @NonNull
  public final TextView joinMeetingBtn;

  @NonNull
  public final TextView startMeetingBtn;

  @NonNull
  public final WebView option1Fragment;

  @NonNull
  public final Button pbCurrentlyOn;

  @NonNull
  public final Button profileFormComponent;

  @NonNull
  public final ConstraintLayout webViewContainer;

  @NonNull
  public final ConstraintLayout tagsBox;

  @NonNull
  public final ImageView groupLogoImage;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView hostSectionLayout;

  @NonNull
  public final LinearLayout notifyMeBtn;

  @NonNull
  public final LinearLayout recibaButtonLayout;

  @NonNull
  public final TextView eventNameText;

  @NonNull
  public final ProgressBar updatePodBtn;

  @NonNull
  public final FragmentContainerView option2Fragment;

  @NonNull
  public final FragmentContainerView tierListFragment;

  @NonNull
  public final ImageView weblinkSubmittedLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final FragmentContainerView claimAttendanceBtn;

  @NonNull
  public final MaterialToolbar cToolbar;

  @NonNull
  public final CollapsingToolbarLayout appBarLayout;

  @NonNull
  public final TextView attendanceLayout;

  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final TextView venueAddressText;

  @NonNull
  public final TextView venueNameText;

  @NonNull
  public final ImageView detailsTicketSaleStatusGroup;

  /**
   * The four bound variables are protected so the subclass's setters can store them. Each is
   * nullable and stays null until its setter runs.
   */
  @Nullable
  protected Event mEventInfo;

  @Nullable
  protected Group mGroup;

  @Nullable
  protected Boolean mIsOnline;

  @Nullable
  protected UserPodProfile mProfile;

  /**
   * Arguments arrive in the same order as the fields they fill. _localFieldCount tells
   * ViewDataBinding how many observable variables it tracks for change listeners.
   */
  protected ActivityEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout snsLinkBanner,
      LinearLayout snsLinkedLayout,
      TextView unLinkBtn,
      TextView confirmBtn,
      TextView declineBtn,
      ViewEventB2bBannerBinding b2bBanner,
      ImageView detailsContainer,
      FragmentContainerView meetingBannerContainer,
      SnsLinkConfirmationBanner paymentInfoFragment,
      Button nhsTicketBanner,
      CoordinatorLayout couponBannerContent,
      ImageView eventCoverImage,
      TextView detailsTicketSaleDate,
      TextView ticketContainer,
      TextView joinMeetingBtn,
      TextView startMeetingBtn,
      WebView option1Fragment,
      Button pbCurrentlyOn,
      Button profileFormComponent,
      ConstraintLayout webViewContainer,
      ConstraintLayout tagsBox,
      ImageView groupLogoImage,
      TextView groupNameText,
      TextView hostSectionLayout,
      LinearLayout notifyMeBtn,
      LinearLayout recibaButtonLayout,
      TextView eventNameText,
      ProgressBar updatePodBtn,
      FragmentContainerView option2Fragment,
      FragmentContainerView tierListFragment,
      ImageView weblinkSubmittedLayout,
      NestedScrollView scrollView,
      SwipeRefreshLayout swipeLayout,
      FragmentContainerView claimAttendanceBtn,
      MaterialToolbar cToolbar,
      CollapsingToolbarLayout appBarLayout,
      TextView attendanceLayout,
      TextView moreBtn,
      TextView venueAddressText,
      TextView venueNameText,
      ImageView detailsTicketSaleStatusGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snsLinkBanner = snsLinkBanner;
    this.snsLinkedLayout = snsLinkedLayout;
    this.unLinkBtn = unLinkBtn;
    this.confirmBtn = confirmBtn;
    this.declineBtn = declineBtn;
    this.b2bBanner = b2bBanner;
    this.detailsContainer = detailsContainer;
    this.meetingBannerContainer = meetingBannerContainer;
    this.paymentInfoFragment = paymentInfoFragment;
    this.nhsTicketBanner = nhsTicketBanner;
    this.couponBannerContent = couponBannerContent;
    this.eventCoverImage = eventCoverImage;
    this.detailsTicketSaleDate = detailsTicketSaleDate;
    this.ticketContainer = ticketContainer;
    this.joinMeetingBtn = joinMeetingBtn;
    this.startMeetingBtn = startMeetingBtn;
    this.option1Fragment = option1Fragment;
    this.pbCurrentlyOn = pbCurrentlyOn;
    this.profileFormComponent = profileFormComponent;
    this.webViewContainer = webViewContainer;
    this.tagsBox = tagsBox;
    this.groupLogoImage = groupLogoImage;
    this.groupNameText = groupNameText;
    this.hostSectionLayout = hostSectionLayout;
    this.notifyMeBtn = notifyMeBtn;
    this.recibaButtonLayout = recibaButtonLayout;
    this.eventNameText = eventNameText;
    this.updatePodBtn = updatePodBtn;
    this.option2Fragment = option2Fragment;
    this.tierListFragment = tierListFragment;
    this.weblinkSubmittedLayout = weblinkSubmittedLayout;
    this.scrollView = scrollView;
    this.swipeLayout = swipeLayout;
    this.claimAttendanceBtn = claimAttendanceBtn;
    this.cToolbar = cToolbar;
    this.appBarLayout = appBarLayout;
    this.attendanceLayout = attendanceLayout;
    this.moreBtn = moreBtn;
    this.venueAddressText = venueAddressText;
    this.venueNameText = venueNameText;
    this.detailsTicketSaleStatusGroup = detailsTicketSaleStatusGroup;
  }

  /**
   * Implemented by the subclass. getEventInfo just returns mEventInfo, so it reflects a value only
   * once that setter has stored it.
   */
  public abstract void setEventInfo(@Nullable Event eventInfo);

  @Nullable
  public Event getEventInfo() {
    return mEventInfo;
  }

  public abstract void setGroup(@Nullable Group group);

  @Nullable
  public Group getGroup() {
    return mGroup;
  }

  /**
   * isOnline is a boxed Boolean, so null is a third state distinct from false.
   */
  public abstract void setIsOnline(@Nullable Boolean isOnline);

  @Nullable
  public Boolean getIsOnline() {
    return mIsOnline;
  }

  public abstract void setProfile(@Nullable UserPodProfile profile);

  @Nullable
  public UserPodProfile getProfile() {
    return mProfile;
  }

  /**
   * Passes whatever DataBindingUtil holds as the default component, which is null unless one has
   * been set.
   */
  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_event and returns its binding. attachToRoot has
    // LayoutInflater's meaning: with true the new view is added to root, and with false root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityEventBinding>inflateInternal(inflater, R.layout.activity_event, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_event. It passes the same default component as
   * inflate, so both paths build the binding alike.
   */
  public static ActivityEventBinding bind(@NonNull View view) {
    return (ActivityEventBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_event);
  }
}
