/*
 * Inflates the generated binding classes in a themed Robolectric context and checks what each does
 * once inflated. View bindings are inflated by reflection from a list, and the only check is that
 * the views resolve. Data bindings are given variables, flushed with executePendingBindings, and
 * their views are checked for the text and visibility the layout expressions produce. Two-way
 * bindings are also edited from the view side. Every binding is inflated against one shared
 * FrameLayout without being attached to it.
 */
package com.caldaro.android.azuki.bindings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.paging.LoadState;
import androidx.viewbinding.ViewBinding;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.event.TicketInfo;
import com.caldaro.android.azuki.databinding.*;
import com.caldaro.android.azuki.events.event.checkout.paymentmethod.dgecon.DgEconPaymentViewModel;
import com.caldaro.android.azuki.profile.ProfileInfoItem;
import com.caldaro.android.azuki.profile.settings.viewmodel.ChangeEmailViewModel;
import com.caldaro.android.azuki.search.data.SearchCategory;
import com.caldaro.android.azuki.tickets.data.Attendance;
import com.caldaro.android.azuki.tickets.data.AttendanceStatus;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The binding classes that screens use inflate their layouts and find their views. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
  /**
   * The app theme is applied because layouts that resolve theme attributes cannot inflate from a
   * bare Application context.
   */
  private final Context context =
      new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Caldaro);
  private final LayoutInflater inflater = LayoutInflater.from(context);
  /**
   * Supplies layout params for each root while attachToParent is false, so the parent stays empty
   * however many bindings are inflated.
   */
  private final ViewGroup parent = new FrameLayout(context);

  /** A view binding's inflate throws when its layout lacks one of its views or has another type. */
  @Test
  public void viewBindingsFindEveryView() throws Exception {
    // activity_checkout hosts a NavHostFragment (android:name), which inflates only inside its activity

    List<Class<? extends ViewBinding>> classes = List.of(
        ActivitySearchBinding.class, ActivitySettingsBinding.class,
        ActivityThirdpartyLoginBinding.class, ActivityTransferableTicketBinding.class,
        ActivityWebviewBinding.class, DialogContactOrganizerBinding.class,
        Form2FieldCheckboxBinding.class, Form2FieldDateBinding.class,
        Form2FieldDropdownBinding.class, Form2FieldEmailBinding.class,
        Form2FieldItemCheckboxBinding.class, Form2FieldItemRadioBinding.class,
        Form2FieldRadioBinding.class, Form2FieldTelBinding.class, Form2FieldTextBinding.class,
        Form2FieldTextareaBinding.class, FragmentCheckoutCartBinding.class,
        FragmentCheckoutPaymentInfoBinding.class, FragmentCheckoutPromocodeDialogBinding.class,
        FragmentCheckoutRegistrationBinding.class, FragmentCheckoutStripeBinding.class,
        FragmentCheckoutTicketsBinding.class, FragmentConfirmedPaidBinding.class,
        FragmentGroupBinding.class, FragmentHomeEventsBinding.class,
        FragmentSnsNoticeDialogBinding.class, HomeNearbyViewItemBinding.class,
        HomeRecentLocationViewItemBinding.class, ItemTransferableTicketSectionHeaderBinding.class,
        LayoutGroupsEventsTabsBinding.class, ListItemCartTicketBinding.class,
        ListItemCheckoutCartBinding.class, ListItemCheckoutTicketsBinding.class,
        ListItemDiscoveryModuleBinding.class, ListItemEventCardBinding.class,
        ListItemEventTicketListBinding.class, ListItemGroupBinding.class,
        ListItemHomeLocationBinding.class, ListItemManagePaymentsErrorBinding.class,
        ListItemPaymentCardBinding.class, ListItemProfileSettingHeadingBinding.class,
        ListItemProfileSettingItemBinding.class, ListItemProfileSettingLinkBinding.class,
        ListItemRelatedCategoriesBinding.class);
    // Each failure names the binding by its simple name, so a broken layout can be found in the
    // list.
    for (Class<? extends ViewBinding> type : classes) {
      ViewBinding binding = inflate(type);
      assertNotNull(type.getSimpleName(), binding.getRoot());
    }
  }

  /** Data bindings map their tagged views, included layouts and ids, and bind their variables. */
  @Test
  public void dataBindingsBindTheirVariables() throws Exception {
    FragmentLoginLandingBinding landing = FragmentLoginLandingBinding.inflate(inflater, parent, false);
    landing.setWithSignUp(true);
    // Binding expressions apply on the next frame. Without this flush the views would still show
    // the values from before setWithSignUp.
    landing.executePendingBindings();
    assertEquals(context.getString(R.string.login_landing_title_sign_up), landing.titleText.getText().toString());
    assertEquals(View.VISIBLE, landing.logoImage.getVisibility());
    // The button text is the format string with "Google" filled in, so the layout's argument and
    // the resource's placeholder must match.
    assertEquals(context.getString(R.string.login_continue_with, "Google"), landing.googleButton.getText().toString());
    landing.setWithSignUp(false);
    landing.executePendingBindings();
    assertEquals(context.getString(R.string.login_landing_title_sign_in), landing.titleText.getText().toString());
    // Setting the flag back to false swaps the title and hides the logo, so the binding reacts to
    // the flag in both directions.
    assertEquals(View.GONE, landing.logoImage.getVisibility());

    FragmentGroupHomeBinding home = FragmentGroupHomeBinding.inflate(inflater, parent, false);
    home.setIsEmptyPastEvent(true);
    home.executePendingBindings();
    // Included layouts come through as nested bindings, so the section's own views are reached
    // through pastEventSection.
    assertEquals(context.getString(R.string.group_past_events), home.pastEventSection.titleView.getText().toString());
    assertEquals(View.VISIBLE, home.pastEventSection.emptyTextView.getVisibility());
    assertEquals(View.GONE, home.pastEventSection.recyclerView.getVisibility());
    // Only the past section reacts to the empty flag; the upcoming list stays visible.
    assertEquals(View.VISIBLE, home.upcomingEventSection.recyclerView.getVisibility());
    assertNotNull(home.webView);
    assertNotNull(FragmentGroupEventBinding.inflate(inflater, parent, false).upcomingEventSection);

    ListItemProgressBinding progress = ListItemProgressBinding.inflate(inflater, parent, false);
    // For an Error load state the title shows and the spinner is hidden. Switching to Loading then
    // shows the spinner.
    progress.setLoadState(new LoadState.Error(new Exception()));
    progress.executePendingBindings();
    assertEquals(View.VISIBLE, progress.title.getVisibility());
    assertEquals(View.GONE, progress.progressBar.getVisibility());
    progress.setLoadState(LoadState.Loading.INSTANCE);
    progress.executePendingBindings();
    assertEquals(View.VISIBLE, progress.progressBar.getVisibility());

    ListItemEventAttendingBinding attending = ListItemEventAttendingBinding.inflate(inflater, parent, false);
    attending.executePendingBindings();
    // With no variables set, the expressions fall back to their defaults: the quantity reads 0 and
    // the button container stays enabled.
    assertEquals("0", attending.quantityText.getText().toString());
    assertTrue(attending.buttonContainer.isEnabled());

    ItemTicketTransferAttendanceBinding ticket = ItemTicketTransferAttendanceBinding.inflate(inflater, parent, false);
    ticket.setTransferTicket(new Attendance(1, true, List.of("A-12"), AttendanceStatus.WAITING_FOR_CLAIM,
        new TicketInfo(3, 1000.0, "JPY", "General admission"), 1));
    ticket.executePendingBindings();
    assertEquals("General admission", ticket.ticketName.getText().toString());
    assertEquals(View.GONE, ticket.transferButton.getVisibility());
    assertEquals(View.VISIBLE, ticket.waitingForClaimButton.getVisibility());

    DgEconPaymentViewModel dgEcon = new DgEconPaymentViewModel();
    FragmentDgEconPaymentBinding payment = FragmentDgEconPaymentBinding.inflate(inflater, parent, false);
    payment.setViewModel(dgEcon);
    payment.executePendingBindings();
    dgEcon.getObserver().setPhone("0312345678");
    payment.executePendingBindings();
    // A value set on the observer reaches the view only after the flush.
    assertEquals("0312345678", payment.phoneNumber.getText().toString());
    payment.phoneNumber.setText("09087654321");
    // The reverse direction needs no flush: editing the view updates the observer immediately.
    assertEquals("09087654321", dgEcon.getObserver().getPhone());
    // After that edit, the view model's enabled LiveData reads TRUE.
    assertEquals(Boolean.TRUE, dgEcon.getEnabled().getValue());

    ChangeEmailViewModel changeEmail = new ChangeEmailViewModel();
    // Set before the binding exists, this value is shown by the first executePendingBindings.
    changeEmail.getObserver().setEmail("old@example.com");
    // This binding is inflated with the one-argument inflate, which takes no parent.
    ActivityChangeEmailBinding email = ActivityChangeEmailBinding.inflate(inflater);
    email.setViewModel(changeEmail);
    email.executePendingBindings();
    assertEquals("old@example.com", email.emailInput.getText().toString());
    email.emailInput.setText("new@example.com");
    assertEquals("new@example.com", changeEmail.getObserver().getEmail());

    ListItemProfileItemBinding row = ListItemProfileItemBinding.inflate(inflater, parent, false);
    row.setProfileInfoItem(new ProfileInfoItem(R.drawable.default_user_avatar, R.string.online, 3));
    row.executePendingBindings();
    assertEquals(context.getString(R.string.online), row.titleView.getText().toString());
    // A count of 3 is shown as text, and a count of 0 hides the indicator entirely.
    assertEquals("3", row.indicatorView.getText().toString());
    row.setProfileInfoItem(new ProfileInfoItem(R.drawable.default_user_avatar, R.string.online, 0));
    row.executePendingBindings();
    assertEquals(View.GONE, row.indicatorView.getVisibility());

    SearchCategory music = new SearchCategory("1", "Music", null, 0, null);
    ListItemCategoryBinding category = ListItemCategoryBinding.inflate(inflater, parent, false);
    // The same SearchCategory feeds two different layouts, and both must show its name.
    category.setCategory(music);
    category.executePendingBindings();
    assertEquals("Music", category.titleText.getText().toString());
    ListItemSearchCategoryNameBinding categoryName = ListItemSearchCategoryNameBinding.inflate(inflater);
    categoryName.setCategory(music);
    categoryName.executePendingBindings();
    assertEquals("Music", categoryName.name.getText().toString());

    // Inflating by layout id through DataBindingUtil must still return the generated class for
    // that layout.
    ViewDataBinding description = DataBindingUtil.inflate(inflater, R.layout.activity_event_description, parent, false);
    assertTrue(description instanceof ActivityEventDescriptionBinding);
    assertNotNull(((ActivityEventDescriptionBinding) description).webView);
    assertNotNull(FragmentSearchResultsBinding.inflate(inflater, parent, false).primaryList);
    assertNotNull(ListItemRelatedTagsBinding.inflate(inflater).name);
  }

  @SuppressWarnings("unchecked")
  private <T> T inflate(Class<T> type) throws Exception {
    try {
      Method m = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      return (T) m.invoke(null, inflater, parent, false);
    } catch (NoSuchMethodException e) {
      return (T) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
    }
  }
}
