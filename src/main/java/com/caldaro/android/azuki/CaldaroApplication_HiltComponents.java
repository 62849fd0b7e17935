/*
 * Declares the app's Hilt component hierarchy as abstract classes, one per scope: singleton,
 * activity-retained, view-model, activity, fragment, view, view-with-fragment and service. Each
 * component implements the injector interfaces of the classes it injects, so one component object
 * can inject every activity, fragment or service listed for its scope. Builder entry points link
 * parents to children: SingletonC builds ActivityRetainedC and ServiceC, ActivityRetainedC builds
 * ActivityC, and ActivityC builds FragmentC and ViewModelC.
 */
package com.caldaro.android.azuki;

import com.caldaro.android.azuki.account.AuthenticatorActivity_GeneratedInjector;
import com.caldaro.android.azuki.account.AuthenticatorActivity__GeneratedInjector;
import com.caldaro.android.azuki.account.di.UserRepositoryFactory;
import com.caldaro.android.azuki.checkout.view.CheckoutActivity_GeneratedInjector;
import com.caldaro.android.azuki.checkout.view.CheckoutPaymentInfoFragment_GeneratedInjector;
import com.caldaro.android.azuki.checkout.view.CheckoutRegistrationFragment_GeneratedInjector;
import com.caldaro.android.azuki.checkout.view.CheckoutStripeFragment_GeneratedInjector;
import com.caldaro.android.azuki.checkout.view.CheckoutTicketsFragment_GeneratedInjector;
import com.caldaro.android.azuki.checkout.view.ConfirmedPaidFragment_GeneratedInjector;
import com.caldaro.android.azuki.checkout.view.ConfirmedPendingFragment_GeneratedInjector;
import com.caldaro.android.azuki.checkout.view.DgEconPaymentFragment_GeneratedInjector;
import com.caldaro.android.azuki.checkout.view.PaypalPaymentFragment_GeneratedInjector;
import com.caldaro.android.azuki.checkout.view.SavedCardsBottomSheetFragment_GeneratedInjector;
import com.caldaro.android.azuki.events.event.EventMapsActivity_GeneratedInjector;
import com.caldaro.android.azuki.events.view.EventActivity_GeneratedInjector;
import com.caldaro.android.azuki.events.view.EventDescriptionActivity_GeneratedInjector;
import com.caldaro.android.azuki.events.view.EventTicketListFragment_GeneratedInjector;
import com.caldaro.android.azuki.events.view.EventsFollowingFragment_GeneratedInjector;
import com.caldaro.android.azuki.events.view.EventsHostingFragment_GeneratedInjector;
import com.caldaro.android.azuki.events.view.EventsListFragment_GeneratedInjector;
import com.caldaro.android.azuki.events.view.RecurringEventCarouselFragment_GeneratedInjector;
import com.caldaro.android.azuki.events.view.RelatedEventsFragment_GeneratedInjector;
import com.caldaro.android.azuki.events.view.RelatedTagsFragment_GeneratedInjector;
import com.caldaro.android.azuki.fcm.FcmListenerService_GeneratedInjector;
import com.caldaro.android.azuki.group.view.GroupActivity_GeneratedInjector;
import com.caldaro.android.azuki.group.view.GroupEventFragment_GeneratedInjector;
import com.caldaro.android.azuki.group.view.GroupFollowingFragment_GeneratedInjector;
import com.caldaro.android.azuki.group.view.GroupHomeFragment_GeneratedInjector;
import com.caldaro.android.azuki.group.view.GroupHostingFragment_GeneratedInjector;
import com.caldaro.android.azuki.group.view.GroupListFragment_GeneratedInjector;
import com.caldaro.android.azuki.home.view.HomeEventsFragment_GeneratedInjector;
import com.caldaro.android.azuki.home.view.HomeLocationSearchFragment_GeneratedInjector;
import com.caldaro.android.azuki.home.view.MainEventsFragment_GeneratedInjector;
import com.caldaro.android.azuki.main.view.MainActivity_GeneratedInjector;
import com.caldaro.android.azuki.maintenance.view.MaintenanceActivity_GeneratedInjector;
import com.caldaro.android.azuki.onboarding.view.LoginActivity_GeneratedInjector;
import com.caldaro.android.azuki.onboarding.view.LoginEmailFragment_GeneratedInjector;
import com.caldaro.android.azuki.onboarding.view.MagicCodeFragment_GeneratedInjector;
import com.caldaro.android.azuki.onboarding.view.SignInFragment_GeneratedInjector;
import com.caldaro.android.azuki.onboarding.view.SignUpFragment_GeneratedInjector;
import com.caldaro.android.azuki.profile.MainProfileFragment_GeneratedInjector;
import com.caldaro.android.azuki.profile.following.FollowingActivity_GeneratedInjector;
import com.caldaro.android.azuki.profile.hosting.HostingActivity_GeneratedInjector;
import com.caldaro.android.azuki.profile.messages.view.InboxActivity_GeneratedInjector;
import com.caldaro.android.azuki.profile.messages.view.MessageFormActivity_GeneratedInjector;
import com.caldaro.android.azuki.profile.messages.view.MessagesActivity_GeneratedInjector;
import com.caldaro.android.azuki.profile.payments.view.ManagePaymentsActivity_GeneratedInjector;
import com.caldaro.android.azuki.profile.settings.view.SettingsActivity_GeneratedInjector;
import com.caldaro.android.azuki.search.view.CategoryFiltersFragment_GeneratedInjector;
import com.caldaro.android.azuki.search.view.MainSearchFragment_GeneratedInjector;
import com.caldaro.android.azuki.search.view.SearchActivity_GeneratedInjector;
import com.caldaro.android.azuki.search.view.SearchKeywordFragment_GeneratedInjector;
import com.caldaro.android.azuki.signin.linkaccount.LinkSnsAccountActivity_GeneratedInjector;
import com.caldaro.android.azuki.signin.options.AppleLoginActivity_GeneratedInjector;
import com.caldaro.android.azuki.signin.options.FacebookLoginActivity_GeneratedInjector;
import com.caldaro.android.azuki.signin.options.GoogleLoginActivity_GeneratedInjector;
import com.caldaro.android.azuki.signin.options.TwitterLoginActivity_GeneratedInjector;
import com.caldaro.android.azuki.splash.SplashActivity_GeneratedInjector;
import com.caldaro.android.azuki.tickets.transfer.view.TransferableTicketActivity_GeneratedInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

public final class CaldaroApplication_HiltComponents {
  /**
   * The private constructor stops outside code from instantiating this class; it only groups the
   * nested components.
   */
  private CaldaroApplication_HiltComponents() {
  }

  /**
   * Root of the tree, with application lifetime. It injects CaldaroApplication and also implements
   * UserRepositoryFactory, so whatever that interface declares is served from the singleton
   * component.
   */
  public abstract static class SingletonC implements CaldaroApplication_GeneratedInjector,
      UserRepositoryFactory,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Returns the set that FragmentGetContextFix reads to decide whether its workaround is
     * disabled; the raw Set type is as the entry point declares it.
     */
    @Override
    public abstract Set getDisableFragmentGetContextFix();
  }

  /**
   * View-scoped component, placed under the activity component in Hilt's tree; no injected views
   * are listed for it.
   */
  public abstract static class ViewC implements GeneratedComponent {
  }

  /**
   * Fragment-scoped component. Two CheckoutRegistrationFragment injectors from different packages
   * appear; the one from events.event.checkout.steps.view is written fully qualified because its
   * simple name clashes with the imported checkout.view one.
   */
  public abstract static class FragmentC implements CheckoutPaymentInfoFragment_GeneratedInjector,
      CheckoutRegistrationFragment_GeneratedInjector,
      com.caldaro.android.azuki.events.event.checkout.steps.view.CheckoutRegistrationFragment_GeneratedInjector,
      CheckoutStripeFragment_GeneratedInjector,
      CheckoutTicketsFragment_GeneratedInjector,
      ConfirmedPaidFragment_GeneratedInjector,
      ConfirmedPendingFragment_GeneratedInjector,
      DgEconPaymentFragment_GeneratedInjector,
      PaypalPaymentFragment_GeneratedInjector,
      SavedCardsBottomSheetFragment_GeneratedInjector,
      EventTicketListFragment_GeneratedInjector,
      EventsFollowingFragment_GeneratedInjector,
      EventsHostingFragment_GeneratedInjector,
      EventsListFragment_GeneratedInjector,
      RecurringEventCarouselFragment_GeneratedInjector,
      RelatedEventsFragment_GeneratedInjector,
      RelatedTagsFragment_GeneratedInjector,
      GroupEventFragment_GeneratedInjector,
      GroupFollowingFragment_GeneratedInjector,
      GroupHomeFragment_GeneratedInjector,
      GroupHostingFragment_GeneratedInjector,
      GroupListFragment_GeneratedInjector,
      HomeEventsFragment_GeneratedInjector,
      HomeLocationSearchFragment_GeneratedInjector,
      MainEventsFragment_GeneratedInjector,
      LoginEmailFragment_GeneratedInjector,
      MagicCodeFragment_GeneratedInjector,
      SignInFragment_GeneratedInjector,
      SignUpFragment_GeneratedInjector,
      MainProfileFragment_GeneratedInjector,
      CategoryFiltersFragment_GeneratedInjector,
      MainSearchFragment_GeneratedInjector,
      SearchKeywordFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    // Supplies the hook the fragment's default ViewModel factory uses, so Hilt ViewModels can be
    // created from the fragments listed above.
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();
  }

  /**
   * One of these is created per Hilt ViewModel, and its maps let HiltViewModelFactory look up how
   * to build a ViewModel by its class.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Providers for ViewModels built with assisted injection, keyed by ViewModel class.
     */
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    /**
     * Providers for ViewModels injected without assisted parameters, keyed by ViewModel class.
     */
    @Override
    public abstract Map getHiltViewModelMap();
  }

  /**
   * Component that outlives configuration changes of one activity; it builds ActivityC through its
   * builder entry point.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Exposes the retained lifecycle, whose cleared callbacks fire when the activity finishes for
     * good rather than being recreated.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
  }

  /**
   * Activity-scoped component: every activity with an injector here can be injected by it, and it
   * builds FragmentC and ViewModelC.
   */
  public abstract static class ActivityC implements AuthenticatorActivity_GeneratedInjector,
      AuthenticatorActivity__GeneratedInjector,
      CheckoutActivity_GeneratedInjector,
      EventMapsActivity_GeneratedInjector,
      EventActivity_GeneratedInjector,
      EventDescriptionActivity_GeneratedInjector,
      GroupActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      MaintenanceActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      FollowingActivity_GeneratedInjector,
      HostingActivity_GeneratedInjector,
      InboxActivity_GeneratedInjector,
      MessageFormActivity_GeneratedInjector,
      MessagesActivity_GeneratedInjector,
      ManagePaymentsActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      LinkSnsAccountActivity_GeneratedInjector,
      AppleLoginActivity_GeneratedInjector,
      FacebookLoginActivity_GeneratedInjector,
      GoogleLoginActivity_GeneratedInjector,
      TwitterLoginActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      TransferableTicketActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * The same factory hook as in FragmentC, used for ViewModels requested from activities.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Builder for ViewModelC, which HiltViewModelFactory uses to create one component per
     * ViewModel.
     */
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    /**
     * Keys of the ViewModels this activity can get from Hilt; HiltViewModelFactory checks a
     * requested class against them before using the Hilt maps.
     */
    public abstract Map getViewModelKeys();
  }

  /**
   * Component for views inside fragments, under FragmentC in Hilt's tree; no views are injected
   * through it here.
   */
  public abstract static class ViewWithFragmentC implements GeneratedComponent {
  }

  /**
   * Child of SingletonC. FcmListenerService and GCMListenerService are the injected services listed.
   */
  public abstract static class ServiceC implements FcmListenerService_GeneratedInjector,
      com.caldaro.android.azuki.gcm.GCMListenerService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
  }
}
