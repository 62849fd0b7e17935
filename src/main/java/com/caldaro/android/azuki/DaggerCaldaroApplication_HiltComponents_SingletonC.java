/*
 * Builds and wires the app's Dagger and Hilt object graph. A root singleton component owns the
 * network clients, the database, its DAOs and other long-lived repositories. Child components for
 * retained activity state, activities, fragments, ViewModels and services reach back into it
 * through references passed down at construction. Every component creates objects through a nested
 * SwitchingProvider, where an integer id picks one construction branch. Wrapping it in DoubleCheck
 * caches the result per component instance, wrapping it in SingleCheck caches without locking, and
 * a bare SwitchingProvider builds a new object on every get(). Callers start with builder(),
 * applicationContextModule(...) and build(), then ask each component for the builder of the level
 * below; ViewModels are looked up by class through two parallel maps that must list the same
 * classes.
 */
package com.caldaro.android.azuki;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import com.caldaro.android.azuki.account.AuthenticatorActivity;
import com.caldaro.android.azuki.account.AuthenticatorActivity_;
import com.caldaro.android.azuki.account.AuthenticatorViewModel;
import com.caldaro.android.azuki.account.AuthenticatorViewModel_HiltModules;
import com.caldaro.android.azuki.account.AuthenticatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.account.AuthenticatorViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.account.di.UserRepositoryModule_ProvideUserRepositoryFactory;
import com.caldaro.android.azuki.account.model.UserRepository;
import com.caldaro.android.azuki.checkout.data.PaypalClientWrapper;
import com.caldaro.android.azuki.checkout.di.PaypalFragmentModule_ProvidePaypalClientWrapperFactory;
import com.caldaro.android.azuki.checkout.model.CheckoutRepository;
import com.caldaro.android.azuki.checkout.view.CheckoutActivity;
import com.caldaro.android.azuki.checkout.view.CheckoutPaymentInfoFragment;
import com.caldaro.android.azuki.checkout.view.CheckoutRegistrationFragment;
import com.caldaro.android.azuki.checkout.view.CheckoutStripeFragment;
import com.caldaro.android.azuki.checkout.view.CheckoutTicketsFragment;
import com.caldaro.android.azuki.checkout.view.ConfirmedPaidFragment;
import com.caldaro.android.azuki.checkout.view.ConfirmedPendingFragment;
import com.caldaro.android.azuki.checkout.view.DgEconPaymentFragment;
import com.caldaro.android.azuki.checkout.view.PaypalPaymentFragment;
import com.caldaro.android.azuki.checkout.view.PaypalPaymentFragment_MembersInjector;
import com.caldaro.android.azuki.checkout.view.SavedCardsBottomSheetFragment;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutPaymentCardViewModel;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutPaymentCardViewModel_HiltModules;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutPaymentCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutPaymentCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutRegistrationViewModel;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutRegistrationViewModel_HiltModules;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutRegistrationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutRegistrationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutTicketsViewModel;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutTicketsViewModel_HiltModules;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutTicketsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutTicketsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModelModule_ProvideCheckoutRepositoryFactory;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel_HiltModules;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.checkout.viewmodel.ConfirmedViewModel;
import com.caldaro.android.azuki.checkout.viewmodel.ConfirmedViewModel_HiltModules;
import com.caldaro.android.azuki.checkout.viewmodel.ConfirmedViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.checkout.viewmodel.ConfirmedViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.checkout.viewmodel.DgEconPaymentViewModel;
import com.caldaro.android.azuki.checkout.viewmodel.DgEconPaymentViewModel_HiltModules;
import com.caldaro.android.azuki.checkout.viewmodel.DgEconPaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.checkout.viewmodel.DgEconPaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.checkout.viewmodel.PaypalPaymentViewModel;
import com.caldaro.android.azuki.checkout.viewmodel.PaypalPaymentViewModel_HiltModules;
import com.caldaro.android.azuki.checkout.viewmodel.PaypalPaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.checkout.viewmodel.PaypalPaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.datastore.DataStoreRepository;
import com.caldaro.android.azuki.di.AppModule_ProvideApiService2Factory;
import com.caldaro.android.azuki.di.AppModule_ProvideApiServiceFactory;
import com.caldaro.android.azuki.di.AppModule_ProvideApiServiceMoshiFactory;
import com.caldaro.android.azuki.di.AppModule_ProvideMoshiFactory;
import com.caldaro.android.azuki.di.AppModule_ProvideMoshiRetrofitFactory;
import com.caldaro.android.azuki.di.AppModule_ProvideCaldaroDatabaseFactory;
import com.caldaro.android.azuki.di.AppModule_ProvideRetrofit2Factory;
import com.caldaro.android.azuki.di.AppModule_ProvideRetrofitFactory;
import com.caldaro.android.azuki.di.DaoModule_ProvideDataStoreRepositoryFactory;
import com.caldaro.android.azuki.di.DaoModule_ProvideDiscoveryModuleDaoFactory;
import com.caldaro.android.azuki.di.DaoModule_ProvideHomeEventCardDaoFactory;
import com.caldaro.android.azuki.di.DaoModule_ProvideLocationPredictionDaoFactory;
import com.caldaro.android.azuki.di.DaoModule_ProvideMessageDaoFactory;
import com.caldaro.android.azuki.di.DaoModule_ProvideRecentKeywordDaoFactory;
import com.caldaro.android.azuki.di.DaoModule_ProvideRecentlyViewedEventDaoFactory;
import com.caldaro.android.azuki.di.DaoModule_ProvideThreadDaoFactory;
import com.caldaro.android.azuki.di.DaoModule_ProvideUserDeviceDaoFactory;
import com.caldaro.android.azuki.di.DispatcherModule_ProvideIoDispatcherFactory;
import com.caldaro.android.azuki.di.FcmModule_ProvideDeviceTokenRepositoryFactory;
import com.caldaro.android.azuki.di.FcmModule_ProvideMessageFcmRepositoryFactory;
import com.caldaro.android.azuki.events.event.EventMapsActivity;
import com.caldaro.android.azuki.events.model.EventListRepository;
import com.caldaro.android.azuki.events.model.EventRepository;
import com.caldaro.android.azuki.events.view.EventActivity;
import com.caldaro.android.azuki.events.view.EventDescriptionActivity;
import com.caldaro.android.azuki.events.view.EventTicketListFragment;
import com.caldaro.android.azuki.events.view.EventsFollowingFragment;
import com.caldaro.android.azuki.events.view.EventsHostingFragment;
import com.caldaro.android.azuki.events.view.EventsListFragment;
import com.caldaro.android.azuki.events.view.RecurringEventCarouselFragment;
import com.caldaro.android.azuki.events.view.RelatedEventsFragment;
import com.caldaro.android.azuki.events.view.RelatedTagsFragment;
import com.caldaro.android.azuki.events.viewmodel.EventViewModel;
import com.caldaro.android.azuki.events.viewmodel.EventViewModelModule_ProvidesEventListRepositoryFactory;
import com.caldaro.android.azuki.events.viewmodel.EventViewModelModule_ProvidesEventRepositoryFactory;
import com.caldaro.android.azuki.events.viewmodel.EventViewModel_HiltModules;
import com.caldaro.android.azuki.events.viewmodel.EventViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.events.viewmodel.EventViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.events.viewmodel.EventsListViewModel;
import com.caldaro.android.azuki.events.viewmodel.EventsListViewModel_HiltModules;
import com.caldaro.android.azuki.events.viewmodel.EventsListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.events.viewmodel.EventsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.events.viewmodel.RecurringEventCarouselViewModel;
import com.caldaro.android.azuki.events.viewmodel.RecurringEventCarouselViewModel_HiltModules;
import com.caldaro.android.azuki.events.viewmodel.RecurringEventCarouselViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.events.viewmodel.RecurringEventCarouselViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.fcm.FcmListenerService;
import com.caldaro.android.azuki.fcm.FcmListenerService_MembersInjector;
import com.caldaro.android.azuki.fcm.MessageFcmHandler;
import com.caldaro.android.azuki.fcm.data.FcmPayload;
import com.caldaro.android.azuki.fcm.model.DeviceTokenRepository;
import com.caldaro.android.azuki.fcm.model.FcmHandlerFactory;
import com.caldaro.android.azuki.fcm.model.MessageFcmRepository;
import com.caldaro.android.azuki.group.model.GroupListRepository;
import com.caldaro.android.azuki.group.model.GroupRepository;
import com.caldaro.android.azuki.group.view.GroupActivity;
import com.caldaro.android.azuki.group.view.GroupEventFragment;
import com.caldaro.android.azuki.group.view.GroupFollowingFragment;
import com.caldaro.android.azuki.group.view.GroupHomeFragment;
import com.caldaro.android.azuki.group.view.GroupHostingFragment;
import com.caldaro.android.azuki.group.view.GroupListFragment;
import com.caldaro.android.azuki.group.viewmodel.GroupListViewModel;
import com.caldaro.android.azuki.group.viewmodel.GroupListViewModel_HiltModules;
import com.caldaro.android.azuki.group.viewmodel.GroupListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.group.viewmodel.GroupListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.group.viewmodel.GroupViewModel;
import com.caldaro.android.azuki.group.viewmodel.GroupViewModelModule_ProvideGroupRepositoryFactory;
import com.caldaro.android.azuki.group.viewmodel.GroupViewModelModule_ProvidesGroupsListRepositoryFactory;
import com.caldaro.android.azuki.group.viewmodel.GroupViewModel_HiltModules;
import com.caldaro.android.azuki.group.viewmodel.GroupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.group.viewmodel.GroupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.home.model.DiscoveryModuleDao;
import com.caldaro.android.azuki.home.model.HomeEventCardDao;
import com.caldaro.android.azuki.home.model.HomeRepository;
import com.caldaro.android.azuki.home.model.RecentlyViewedEventDao;
import com.caldaro.android.azuki.home.view.HomeEventsFragment;
import com.caldaro.android.azuki.home.view.HomeLocationSearchFragment;
import com.caldaro.android.azuki.home.view.MainEventsFragment;
import com.caldaro.android.azuki.home.viewmodel.HomeViewModel;
import com.caldaro.android.azuki.home.viewmodel.HomeViewModelModule_ProvideHomeRepositoryFactory;
import com.caldaro.android.azuki.home.viewmodel.HomeViewModel_HiltModules;
import com.caldaro.android.azuki.home.viewmodel.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.home.viewmodel.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.main.view.MainActivity;
import com.caldaro.android.azuki.main.viewmodel.MainViewModel;
import com.caldaro.android.azuki.main.viewmodel.MainViewModel_HiltModules;
import com.caldaro.android.azuki.main.viewmodel.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.main.viewmodel.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.maintenance.view.MaintenanceActivity;
import com.caldaro.android.azuki.maintenance.viewmodel.MaintenanceViewModel;
import com.caldaro.android.azuki.maintenance.viewmodel.MaintenanceViewModel_HiltModules;
import com.caldaro.android.azuki.maintenance.viewmodel.MaintenanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.maintenance.viewmodel.MaintenanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.network.ApiService2;
import com.caldaro.android.azuki.network.ApiServiceMoshi;
import com.caldaro.android.azuki.onboarding.model.OnboardingRepository;
import com.caldaro.android.azuki.onboarding.view.LoginActivity;
import com.caldaro.android.azuki.onboarding.view.LoginEmailFragment;
import com.caldaro.android.azuki.onboarding.view.MagicCodeFragment;
import com.caldaro.android.azuki.onboarding.view.SignInFragment;
import com.caldaro.android.azuki.onboarding.view.SignUpFragment;
import com.caldaro.android.azuki.onboarding.viewmodel.LoginEmailViewModel;
import com.caldaro.android.azuki.onboarding.viewmodel.LoginEmailViewModel_HiltModules;
import com.caldaro.android.azuki.onboarding.viewmodel.LoginEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.onboarding.viewmodel.LoginEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.onboarding.viewmodel.MagicCodeViewModel;
import com.caldaro.android.azuki.onboarding.viewmodel.MagicCodeViewModel_HiltModules;
import com.caldaro.android.azuki.onboarding.viewmodel.MagicCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.onboarding.viewmodel.MagicCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.onboarding.viewmodel.OnboardingViewModelModule;
import com.caldaro.android.azuki.onboarding.viewmodel.OnboardingViewModelModule_ProvidesOnboardingRepositoryFactory;
import com.caldaro.android.azuki.onboarding.viewmodel.SignInViewModel;
import com.caldaro.android.azuki.onboarding.viewmodel.SignInViewModel_HiltModules;
import com.caldaro.android.azuki.onboarding.viewmodel.SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.onboarding.viewmodel.SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.onboarding.viewmodel.SignUpViewModel;
import com.caldaro.android.azuki.onboarding.viewmodel.SignUpViewModel_HiltModules;
import com.caldaro.android.azuki.onboarding.viewmodel.SignUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.onboarding.viewmodel.SignUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.pod.model.PodRepository;
import com.caldaro.android.azuki.pod.viewmodel.PodViewModelModule_ProvidesPodRepositoryFactory;
import com.caldaro.android.azuki.pod.viewmodel.PodViewModel;
import com.caldaro.android.azuki.pod.viewmodel.PodViewModel_HiltModules;
import com.caldaro.android.azuki.pod.viewmodel.PodViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.pod.viewmodel.PodViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.profile.MainProfileFragment;
import com.caldaro.android.azuki.profile.following.FollowingActivity;
import com.caldaro.android.azuki.profile.hosting.HostingActivity;
import com.caldaro.android.azuki.profile.messages.model.MessageDao;
import com.caldaro.android.azuki.profile.messages.model.MessageFormRepository;
import com.caldaro.android.azuki.profile.messages.model.MessageRepository;
import com.caldaro.android.azuki.profile.messages.model.ThreadDao;
import com.caldaro.android.azuki.profile.messages.view.InboxActivity;
import com.caldaro.android.azuki.profile.messages.view.MessageFormActivity;
import com.caldaro.android.azuki.profile.messages.view.MessagesActivity;
import com.caldaro.android.azuki.profile.messages.viewmodel.InboxViewModel;
import com.caldaro.android.azuki.profile.messages.viewmodel.InboxViewModel_HiltModules;
import com.caldaro.android.azuki.profile.messages.viewmodel.InboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.profile.messages.viewmodel.InboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.profile.messages.viewmodel.MessageFormViewModel;
import com.caldaro.android.azuki.profile.messages.viewmodel.MessageFormViewModel_HiltModules;
import com.caldaro.android.azuki.profile.messages.viewmodel.MessageFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.profile.messages.viewmodel.MessageFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.profile.messages.viewmodel.MessagesViewModel;
import com.caldaro.android.azuki.profile.messages.viewmodel.MessagesViewModelModule_ProvidesMessageFormRepositoryFactory;
import com.caldaro.android.azuki.profile.messages.viewmodel.MessagesViewModelModule_ProvidesMessageRepositoryFactory;
import com.caldaro.android.azuki.profile.messages.viewmodel.MessagesViewModel_HiltModules;
import com.caldaro.android.azuki.profile.messages.viewmodel.MessagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.profile.messages.viewmodel.MessagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.profile.payments.model.PaymentCardRepository;
import com.caldaro.android.azuki.profile.payments.view.ManagePaymentsActivity;
import com.caldaro.android.azuki.profile.payments.viewmodel.ManagePaymentsViewModel;
import com.caldaro.android.azuki.profile.payments.viewmodel.ManagePaymentsViewModel_HiltModules;
import com.caldaro.android.azuki.profile.payments.viewmodel.ManagePaymentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.profile.payments.viewmodel.ManagePaymentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.profile.payments.viewmodel.PaymentCardViewModelModule_ProvidePaymentCardRepositoryFactory;
import com.caldaro.android.azuki.profile.settings.model.NotificationSettingsDao;
import com.caldaro.android.azuki.profile.settings.model.SettingsRepository;
import com.caldaro.android.azuki.profile.settings.view.SettingsActivity;
import com.caldaro.android.azuki.profile.settings.viewmodel.SettingsViewModel;
import com.caldaro.android.azuki.profile.settings.viewmodel.SettingsViewModelModule_ProvidesSettingsRepositoryFactory;
import com.caldaro.android.azuki.profile.settings.viewmodel.SettingsViewModel_HiltModules;
import com.caldaro.android.azuki.profile.settings.viewmodel.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.profile.settings.viewmodel.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.search.model.LocationPredictionDao;
import com.caldaro.android.azuki.search.model.RecentKeywordDao;
import com.caldaro.android.azuki.search.model.SearchRepository;
import com.caldaro.android.azuki.search.view.CategoryFiltersFragment;
import com.caldaro.android.azuki.search.view.MainSearchFragment;
import com.caldaro.android.azuki.search.view.SearchActivity;
import com.caldaro.android.azuki.search.view.SearchKeywordFragment;
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel;
import com.caldaro.android.azuki.search.viewmodel.SearchViewModelModule_ProvideSearchRepositoryFactory;
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel_HiltModules;
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.search.viewmodel.SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.signin.linkaccount.LinkSnsAccountActivity;
import com.caldaro.android.azuki.signin.model.SnsRepository;
import com.caldaro.android.azuki.signin.options.AppleLoginActivity;
import com.caldaro.android.azuki.signin.options.FacebookLoginActivity;
import com.caldaro.android.azuki.signin.options.GoogleLoginActivity;
import com.caldaro.android.azuki.signin.options.TwitterLoginActivity;
import com.caldaro.android.azuki.signin.viewmodel.SnsViewModel;
import com.caldaro.android.azuki.signin.viewmodel.SnsViewModel_HiltModules;
import com.caldaro.android.azuki.signin.viewmodel.SnsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.signin.viewmodel.SnsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.splash.SplashActivity;
import com.caldaro.android.azuki.tickets.transfer.model.TransferableTicketRepository;
import com.caldaro.android.azuki.tickets.transfer.view.TransferableTicketActivity;
import com.caldaro.android.azuki.tickets.transfer.viewmodel.TransferableTicketViewModel;
import com.caldaro.android.azuki.tickets.transfer.viewmodel.TransferableTicketViewModelModule;
import com.caldaro.android.azuki.tickets.transfer.viewmodel.TransferableTicketViewModelModule_ProvideTransferableTicketRepositoryFactory;
import com.caldaro.android.azuki.tickets.transfer.viewmodel.TransferableTicketViewModel_HiltModules;
import com.caldaro.android.azuki.tickets.transfer.viewmodel.TransferableTicketViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.tickets.transfer.viewmodel.TransferableTicketViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.caldaro.android.azuki.tickets.viewmodel.MainTicketsViewModel;
import com.caldaro.android.azuki.tickets.viewmodel.MainTicketsViewModel_HiltModules;
import com.caldaro.android.azuki.tickets.viewmodel.MainTicketsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.caldaro.android.azuki.tickets.viewmodel.MainTicketsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;

import retrofit2.Retrofit;

/**
 * Acts only as a holder for the builder and the nested component classes; the private constructor
 * prevents instances, so builder() is the single way into the graph.
 */
public final class DaggerCaldaroApplication_HiltComponents_SingletonC {
  private DaggerCaldaroApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new, empty Builder. A root is only produced after
   * applicationContextModule(...) and then build() are called on it, in that order.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until the setter runs. It carries the application context that the Retrofit
     * clients, the database and the data store are built from in the singleton switch.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException for a null module right here, so a bad argument
      // fails at setup rather than at the first lookup. A second call replaces the module given
      // earlier.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public CaldaroApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule if the setter was never
      // called. Each build() creates a separate SingletonCImpl with its own provider caches, so
      // objects cached by one root are not reused by another root built the same way.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds the activity-retained level. It keeps the root so the retained component, and
   * everything below it, can reach singleton bindings.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Required input: null until savedStateHandleHolder(...) is called, and build() refuses to
     * proceed while it is null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder throws NullPointerException immediately. Repeated calls overwrite the
      // previous holder, and only the last one reaches the component.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public CaldaroApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when no holder was set; otherwise a new ActivityRetainedCImpl
      // is returned for every build(), each with its own lifecycle cache.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builds per-activity components. It carries both parents, so fragments and ViewModels created
   * beneath one activity see the same retained and singleton instances.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required input. build() throws IllegalStateException while it is still null.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null with NullPointerException; a later call replaces the activity set before.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CaldaroApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each build() gives a fresh ActivityCImpl, so nothing held at activity level carries over
      // from an earlier build.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds per-fragment components. The three parent references let the fragment level resolve
   * bindings from the activity, retained and singleton levels.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Required input, checked in build() with IllegalStateException when absent.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public CaldaroApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // A new FragmentCImpl per build(), so the client wrapper cached inside it belongs to that
      // one fragment component and is not shared with sibling fragments.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds the component used for one ViewModel creation. Both a SavedStateHandle and a
   * ViewModelLifecycle must be set before build().
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    /**
     * Holds the singleton and retained parents only; no activity reference is kept, so ViewModel
     * dependencies come from the retained or singleton levels, or from the ViewModel component
     * itself.
     */
    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null throws NullPointerException. The handle is forwarded unchanged to the ViewModelCImpl
      // constructor.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public CaldaroApplication_HiltComponents.ViewModelC build() {
      // The checks run in this order, so when both inputs are absent the IllegalStateException
      // names SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Fresh module objects are created on every build(). Cases 23 and 42 of the ViewModel switch
      // pass these exact instances to their repository factories, so each ViewModelCImpl works
      // with its own pair of modules.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new OnboardingViewModelModule(), new TransferableTicketViewModelModule(), savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds per-service components. Only the root is kept, so a service sees singleton bindings and
   * nothing from the activity levels.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null throws NullPointerException; a later call replaces the earlier service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public CaldaroApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Each build() gives a separate ServiceCImpl and therefore a separate cached handler
      // factory.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Activity-level component. It starts fragment builders, reports which ViewModel classes the
   * graph can make, and hands out factories that create ViewModels through a fresh
   * ViewModelCBuilder.
   */
  private static final class ActivityCImpl extends CaldaroApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The field initializer runs before the constructor body, so this self-reference is already
     * set when builders created here are handed the component.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * Stores only the two parents passed by ActivityCBuilder; these are the references every
     * fragment and ViewModel builder made here receives.
     */
    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Every activity inject method in this class has an empty body, so the call sets no members on
     * the activity.
     */
    @Override
    public void injectFollowingActivity(FollowingActivity activity) {
    }

    @Override
    public void injectSettingsActivity(SettingsActivity activity) {
    }

    @Override
    public void injectAuthenticatorActivity_(AuthenticatorActivity_ activity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
    }

    @Override
    public void injectTransferableTicketActivity(TransferableTicketActivity activity) {
    }

    @Override
    public void injectHostingActivity(HostingActivity activity) {
    }

    @Override
    public void injectManagePaymentsActivity(ManagePaymentsActivity activity) {
    }

    @Override
    public void injectGroupActivity(GroupActivity activity) {
    }

    @Override
    public void injectAppleLoginActivity(AppleLoginActivity activity) {
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    @Override
    public void injectGoogleLoginActivity(GoogleLoginActivity activity) {
    }

    @Override
    public void injectFacebookLoginActivity(FacebookLoginActivity activity) {
    }

    @Override
    public void injectTwitterLoginActivity(TwitterLoginActivity activity) {
    }

    @Override
    public void injectLinkSnsAccountActivity(LinkSnsAccountActivity activity) {
    }

    @Override
    public void injectAuthenticatorActivity(AuthenticatorActivity activity) {
    }

    @Override
    public void injectMessageFormActivity(MessageFormActivity activity) {
    }

    @Override
    public void injectInboxActivity(InboxActivity activity) {
    }

    @Override
    public void injectEventActivity(EventActivity activity) {
    }

    @Override
    public void injectEventMapsActivity(EventMapsActivity activity) {
    }

    @Override
    public void injectSearchActivity(SearchActivity activity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity activity) {
    }

    @Override
    public void injectEventDescriptionActivity(EventDescriptionActivity activity) {
    }

    @Override
    public void injectMessagesActivity(MessagesActivity activity) {
    }

    @Override
    public void injectMaintenanceActivity(MaintenanceActivity activity) {
    }

    @Override
    public void injectCheckoutActivity(CheckoutActivity activity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call makes a new builder tied to this activity component and its parents, so all
      // fragments under one activity share its retained and singleton instances.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists the ViewModel classes this graph can create, keyed by class name as in
      // getHiltViewModelMap. Each Boolean comes from that ViewModel's own KeyModule; the method
      // names differ (provide, isEnabled, provideEnabled, enabled) but each supplies the value
      // stored for its class. The size hint of 30 matches the number of put calls. A repeated key
      // makes build() throw IllegalArgumentException.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(30)
        .put(AuthenticatorViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AuthenticatorViewModel_HiltModules.KeyModule.provide())
        .put(CheckoutPaymentCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CheckoutPaymentCardViewModel_HiltModules.KeyModule.isEnabled())
        .put(CheckoutRegistrationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CheckoutRegistrationViewModel_HiltModules.KeyModule.isEnabled())
        .put(CheckoutTicketsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CheckoutTicketsViewModel_HiltModules.KeyModule.isEnabled())
        .put(CheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CheckoutViewModel_HiltModules.KeyModule.isEnabled())
        .put(ConfirmedViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConfirmedViewModel_HiltModules.KeyModule.isEnabled())
        .put(DgEconPaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DgEconPaymentViewModel_HiltModules.KeyModule.isEnabled())
        .put(EventViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EventViewModel_HiltModules.KeyModule.isEnabled())
        .put(EventsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EventsListViewModel_HiltModules.KeyModule.isEnabled())
        .put(GroupListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className, GroupListViewModel_HiltModules.KeyModule.provideEnabled())
        .put(GroupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className, GroupViewModel_HiltModules.KeyModule.provideEnabled())
        .put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className, HomeViewModel_HiltModules.KeyModule.provide())
        .put(InboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey.viewModelClassName, InboxViewModel_HiltModules.KeyModule.provide())
        .put(LoginEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginEmailViewModel_HiltModules.KeyModule.provide())
        .put(MagicCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MagicCodeViewModel_HiltModules.KeyModule.provide())
        .put(MainTicketsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainTicketsViewModel_HiltModules.KeyModule.provide())
        .put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className, MainViewModel_HiltModules.KeyModule.provide())
        .put(MaintenanceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.className, MaintenanceViewModel_HiltModules.KeyModule.provide())
        .put(ManagePaymentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.viewModelClassName, ManagePaymentsViewModel_HiltModules.KeyModule.provide())
        .put(MessageFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey.viewModelClassName, MessageFormViewModel_HiltModules.KeyModule.provide())
        .put(MessagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.viewModelClassName, MessagesViewModel_HiltModules.KeyModule.provide())
        .put(PaypalPaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PaypalPaymentViewModel_HiltModules.KeyModule.isEnabled())
        .put(PodViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PodViewModel_HiltModules.KeyModule.provide())
        .put(RecurringEventCarouselViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RecurringEventCarouselViewModel_HiltModules.KeyModule.isEnabled())
        .put(SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchViewModel_HiltModules.KeyModule.provide())
        .put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide())
        .put(SignInViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignInViewModel_HiltModules.KeyModule.provide())
        .put(SignUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SignUpViewModel_HiltModules.KeyModule.provide())
        .put(SnsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SnsViewModel_HiltModules.KeyModule.provide())
        .put(TransferableTicketViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TransferableTicketViewModel_HiltModules.KeyModule.isEnabled())
        .build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a fresh builder per call. The caller still has to supply a SavedStateHandle and a
      // ViewModelLifecycle before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Rebuilds the key map and a new ViewModelCBuilder on every call, so the returned factory
      // keeps nothing from earlier calls. The keys decide which classes are handled, and the
      // builder yields a ViewModelCImpl whose getHiltViewModelMap supplies the matching providers.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }
  }

  /**
   * Fragment-level component. It caches one client wrapper for the payment fragment and borrows
   * ViewModel creation from its activity.
   */
  private static final class FragmentCImpl extends CaldaroApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Set by a field initializer before the constructor body, so initialize can already pass it to
     * the SwitchingProvider.
     */
    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Assigned in initialize and read by injectPaypalPaymentFragment2. Through DoubleCheck the
     * first get() builds the wrapper, and later calls return that same object for this fragment
     * component.
     */
    Provider<PaypalClientWrapper> paypalClientWrapperProvider;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;

      // Must complete before any inject call, since the injection helper dereferences the provider
      // field and would throw NullPointerException if it were still null.
      initialize(fragmentParam);
    }

    private void initialize(final Fragment fragmentParam) {
      // Id 0 is the only id this component's SwitchingProvider accepts; any other id would fail on
      // the first get().
      this.paypalClientWrapperProvider = DoubleCheck.provider(new SwitchingProvider<PaypalClientWrapper>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
    }

    /**
     * Every fragment inject method here has an empty body except inject(PaypalPaymentFragment), so
     * those calls set nothing on the fragment.
     */
    @Override
    public void injectMagicCodeFragment(MagicCodeFragment fragment) {
    }

    @Override
    public void inject(PaypalPaymentFragment fragment) {
      // Delegates to the helper that sets the client wrapper field; the helper's return value is
      // dropped.
      injectPaypalPaymentFragment2(fragment);
    }

    @Override
    public void injectRelatedEventsFragment(RelatedEventsFragment fragment) {
    }

    @Override
    public void injectSignInFragment(SignInFragment fragment) {
    }

    @Override
    public void injectSignUpFragment(SignUpFragment fragment) {
    }

    @Override
    public void injectHomeLocationSearchFragment(HomeLocationSearchFragment fragment) {
    }

    @Override
    public void injectHomeEventsFragment(HomeEventsFragment fragment) {
    }

    @Override
    public void injectCheckoutPaymentInfoFragment(CheckoutPaymentInfoFragment fragment) {
    }

    @Override
    public void injectEventsHostingFragment(EventsHostingFragment fragment) {
    }

    @Override
    public void injectGroupEventFragment(GroupEventFragment fragment) {
    }

    @Override
    public void injectEventsFollowingFragment(EventsFollowingFragment fragment) {
    }

    @Override
    public void injectMainEventsFragment(MainEventsFragment fragment) {
    }

    @Override
    public void injectCheckoutTicketsFragment(CheckoutTicketsFragment fragment) {
    }

    @Override
    public void injectLoginEmailFragment(LoginEmailFragment fragment) {
    }

    @Override
    public void injectConfirmedPaidFragment(ConfirmedPaidFragment fragment) {
    }

    @Override
    public void injectGroupListFragment(GroupListFragment fragment) {
    }

    @Override
    public void injectConfirmedPendingFragment(ConfirmedPendingFragment fragment) {
    }

    /**
     * Shares the inject(...) name with the payment fragment overload, but the overload is chosen
     * by parameter type and this body sets nothing.
     */
    @Override
    public void inject(SavedCardsBottomSheetFragment fragment) {
    }

    @Override
    public void injectRecurringEventCarouselFragment(RecurringEventCarouselFragment fragment) {
    }

    @Override
    public void injectGroupHomeFragment(GroupHomeFragment fragment) {
    }

    @Override
    public void injectCategoryFiltersFragment(CategoryFiltersFragment fragment) {
    }

    @Override
    public void injectSearchKeywordFragment(SearchKeywordFragment fragment) {
    }

    @Override
    public void injectMainSearchFragment(MainSearchFragment fragment) {
    }

    @Override
    public void injectMainProfileFragment(MainProfileFragment fragment) {
    }

    @Override
    public void injectRelatedTagsFragment(RelatedTagsFragment fragment) {
    }

    @Override
    public void injectEventsListFragment(EventsListFragment fragment) {
    }

    @Override
    public void injectGroupFollowingFragment(GroupFollowingFragment fragment) {
    }

    @Override
    public void injectGroupHostingFragment(GroupHostingFragment fragment) {
    }

    @Override
    public void injectCheckoutRegistrationFragment(CheckoutRegistrationFragment fragment) {
    }

    /**
     * Takes a different CheckoutRegistrationFragment class from the one imported for
     * injectCheckoutRegistrationFragment; the fully qualified name keeps the two apart, and this
     * body is empty.
     */
    @Override
    public void injectFragment(
        com.caldaro.android.azuki.events.event.checkout.steps.view.CheckoutRegistrationFragment fragment) {
    }

    @Override
    public void injectCheckoutStripeFragment(CheckoutStripeFragment fragment) {
    }

    @Override
    public void injectEventTicketListFragment(EventTicketListFragment fragment) {
    }

    @Override
    public void injectDgEconPaymentFragment(DgEconPaymentFragment fragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment's ViewModels come from the same key set and the
      // same retained component as its host activity's.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    private PaypalPaymentFragment injectPaypalPaymentFragment2(PaypalPaymentFragment instance) {
      // Calls get() on the cached provider. The first injected fragment triggers construction, and
      // injecting again within the same fragment component reuses the wrapper.
      PaypalPaymentFragment_MembersInjector.injectPaypalClientWrapper(instance, paypalClientWrapperProvider.get());
      return instance;
    }

    /**
     * Creation switch for fragment-level bindings. Construction happens in get(), not in the
     * constructor, so creating the provider in initialize builds nothing yet.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      /**
       * Stores the parent components and the id; no dependency is resolved until get() is called.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Fails fast with an AssertionError carrying the id if a provider was ever created with
        // anything but 0.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // com.caldaro.android.azuki.checkout.data.PaypalClientWrapper
        return (T) PaypalFragmentModule_ProvidePaypalClientWrapperFactory.providePaypalClientWrapper();
      }
    }
  }

  /**
   * Component made for one ViewModel creation. It holds repository caches that live as long as
   * this component, plus one uncached provider per ViewModel class, and exposes the latter as a
   * class-keyed map.
   */
  private static final class ViewModelCImpl extends CaldaroApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set before the constructor body runs, so initialize and initialize2 can pass it to each
     * SwitchingProvider.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Passed to the onboarding factory in case 23, so the repository is built from this exact
     * module object and not from a new one.
     */
    private final OnboardingViewModelModule onboardingViewModelModule;

    /**
     * Passed to the transferable ticket factory in case 42, in the same way as the onboarding
     * module.
     */
    private final TransferableTicketViewModelModule transferableTicketViewModelModule;

    /**
     * ViewModel providers are plain SwitchingProviders, so each get() makes a new ViewModel; the
     * repository providers are wrapped in DoubleCheck and reuse one instance per ViewModelCImpl.
     */
    Provider<AuthenticatorViewModel> authenticatorViewModelProvider;

    /**
     * Read by case 1 and case 28, so the card ViewModel and ManagePaymentsViewModel from one
     * component get the same repository.
     */
    Provider<PaymentCardRepository> paymentCardRepositoryProvider;

    Provider<CheckoutPaymentCardViewModel> checkoutPaymentCardViewModelProvider;

    /**
     * Shared by cases 3, 5, 6 and 7: within one ViewModelCImpl the registration, tickets, checkout
     * and confirmed ViewModels all receive the same CheckoutRepository.
     */
    Provider<CheckoutRepository> checkoutRepositoryProvider;

    Provider<CheckoutRegistrationViewModel> checkoutRegistrationViewModelProvider;

    Provider<CheckoutTicketsViewModel> checkoutTicketsViewModelProvider;

    Provider<CheckoutViewModel> checkoutViewModelProvider;

    Provider<ConfirmedViewModel> confirmedViewModelProvider;

    Provider<DgEconPaymentViewModel> dgEconPaymentViewModelProvider;

    /**
     * Feeds cases 9, 19, 25 and 33, so the event, inbox, main tickets and recurring carousel
     * ViewModels from one component use a single EventRepository.
     */
    Provider<EventRepository> eventRepositoryProvider;

    Provider<EventViewModel> eventViewModelProvider;

    Provider<EventListRepository> eventListRepositoryProvider;

    Provider<EventsListViewModel> eventsListViewModelProvider;

    Provider<GroupListRepository> groupListRepositoryProvider;

    Provider<GroupListViewModel> groupListViewModelProvider;

    Provider<GroupRepository> groupRepositoryProvider;

    Provider<GroupViewModel> groupViewModelProvider;

    /**
     * Used by both HomeViewModel (case 17) and MaintenanceViewModel (case 27).
     */
    Provider<HomeRepository> homeRepositoryProvider;

    Provider<HomeViewModel> homeViewModelProvider;

    /**
     * Read by InboxViewModel (case 19) and MessagesViewModel (case 31), so both see the same
     * cached repository within a component.
     */
    Provider<MessageRepository> messageRepositoryProvider;

    /**
     * Read by InboxViewModel (case 19) and PodViewModel (case 43).
     */
    Provider<PodRepository> podRepositoryProvider;

    Provider<InboxViewModel> inboxViewModelProvider;

    Provider<PodViewModel> podViewModelProvider;

    /**
     * One OnboardingRepository serves the login email, magic code, sign in and sign up ViewModels
     * of a component (cases 22, 24, 38 and 39).
     */
    Provider<OnboardingRepository> onboardingRepositoryProvider;

    Provider<LoginEmailViewModel> loginEmailViewModelProvider;

    Provider<MagicCodeViewModel> magicCodeViewModelProvider;

    Provider<MainTicketsViewModel> mainTicketsViewModelProvider;

    Provider<MainViewModel> mainViewModelProvider;

    Provider<MaintenanceViewModel> maintenanceViewModelProvider;

    Provider<ManagePaymentsViewModel> managePaymentsViewModelProvider;

    Provider<MessageFormRepository> messageFormRepositoryProvider;

    Provider<MessageFormViewModel> messageFormViewModelProvider;

    Provider<MessagesViewModel> messagesViewModelProvider;

    Provider<PaypalPaymentViewModel> paypalPaymentViewModelProvider;

    Provider<RecurringEventCarouselViewModel> recurringEventCarouselViewModelProvider;

    Provider<SearchRepository> searchRepositoryProvider;

    Provider<SearchViewModel> searchViewModelProvider;

    Provider<SettingsRepository> settingsRepositoryProvider;

    Provider<SettingsViewModel> settingsViewModelProvider;

    Provider<SignInViewModel> signInViewModelProvider;

    Provider<SignUpViewModel> signUpViewModelProvider;

    Provider<SnsViewModel> snsViewModelProvider;

    Provider<TransferableTicketRepository> transferableTicketRepositoryProvider;

    Provider<TransferableTicketViewModel> transferableTicketViewModelProvider;

    /**
     * Receives the module objects created in ViewModelCBuilder.build(), keeps them in fields for
     * the switch, and then fills every provider field.
     */
    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        OnboardingViewModelModule onboardingViewModelModuleParam,
        TransferableTicketViewModelModule transferableTicketViewModelModuleParam,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.onboardingViewModelModule = onboardingViewModelModuleParam;
      this.transferableTicketViewModelModule = transferableTicketViewModelModuleParam;
      // Both methods must finish before get() runs on any provider, because SwitchingProvider
      // reads these fields only at get() time; a field still null at that moment would cause a
      // NullPointerException.
      initialize(onboardingViewModelModuleParam, transferableTicketViewModelModuleParam, savedStateHandleParam, viewModelLifecycleParam);
      initialize2(onboardingViewModelModuleParam, transferableTicketViewModelModuleParam, savedStateHandleParam, viewModelLifecycleParam);
    }

    private void initialize(final OnboardingViewModelModule onboardingViewModelModuleParam,
        final TransferableTicketViewModelModule transferableTicketViewModelModuleParam,
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids do not follow field order. The card repository gets id 2 while the ViewModel that uses
      // it gets id 1, so a new binding's id must be checked against the switch cases rather than
      // its position here.
      this.authenticatorViewModelProvider = new SwitchingProvider<AuthenticatorViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      // DoubleCheck turns this into a per-component cache; without it every card ViewModel would
      // trigger a new call to the repository factory.
      this.paymentCardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentCardRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2));
      this.checkoutPaymentCardViewModelProvider = new SwitchingProvider<CheckoutPaymentCardViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.checkoutRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CheckoutRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4));
      this.checkoutRegistrationViewModelProvider = new SwitchingProvider<CheckoutRegistrationViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.checkoutTicketsViewModelProvider = new SwitchingProvider<CheckoutTicketsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.checkoutViewModelProvider = new SwitchingProvider<CheckoutViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.confirmedViewModelProvider = new SwitchingProvider<ConfirmedViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.dgEconPaymentViewModelProvider = new SwitchingProvider<DgEconPaymentViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.eventRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EventRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10));
      this.eventViewModelProvider = new SwitchingProvider<EventViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.eventListRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EventListRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12));
      this.eventsListViewModelProvider = new SwitchingProvider<EventsListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.groupListRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GroupListRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14));
      this.groupListViewModelProvider = new SwitchingProvider<GroupListViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.groupRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GroupRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16));
      this.groupViewModelProvider = new SwitchingProvider<GroupViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.homeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HomeRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18));
      this.homeViewModelProvider = new SwitchingProvider<HomeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.messageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MessageRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20));
      this.podRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PodRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21));
      this.inboxViewModelProvider = new SwitchingProvider<InboxViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      // PodViewModel takes id 43, the highest id, while its repository takes 21; together the ids
      // cover 0 through 43 with no gaps.
      this.podViewModelProvider = new SwitchingProvider<PodViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.onboardingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OnboardingRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23));
      this.loginEmailViewModelProvider = new SwitchingProvider<LoginEmailViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.magicCodeViewModelProvider = new SwitchingProvider<MagicCodeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Continues the assignments begun in initialize; the constructor calls the two in sequence,
     * and nothing reads these fields in between.
     */
    private void initialize2(final OnboardingViewModelModule onboardingViewModelModuleParam,
        final TransferableTicketViewModelModule transferableTicketViewModelModuleParam,
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Like every ViewModel provider in this method, it is left uncached, so each lookup through
      // getHiltViewModelMap yields a new instance.
      this.mainTicketsViewModelProvider = new SwitchingProvider<MainTicketsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.maintenanceViewModelProvider = new SwitchingProvider<MaintenanceViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.managePaymentsViewModelProvider = new SwitchingProvider<ManagePaymentsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      // Cached because case 29 reads it; only MessageFormViewModel uses this repository.
      this.messageFormRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MessageFormRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30));
      this.messageFormViewModelProvider = new SwitchingProvider<MessageFormViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.messagesViewModelProvider = new SwitchingProvider<MessagesViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.paypalPaymentViewModelProvider = new SwitchingProvider<PaypalPaymentViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.recurringEventCarouselViewModelProvider = new SwitchingProvider<RecurringEventCarouselViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.searchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35));
      this.searchViewModelProvider = new SwitchingProvider<SearchViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.settingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SettingsRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37));
      this.settingsViewModelProvider = new SwitchingProvider<SettingsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.signInViewModelProvider = new SwitchingProvider<SignInViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.signUpViewModelProvider = new SwitchingProvider<SignUpViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.snsViewModelProvider = new SwitchingProvider<SnsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.transferableTicketRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TransferableTicketRepository>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42));
      this.transferableTicketViewModelProvider = new SwitchingProvider<TransferableTicketViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
    }

    /**
     * Not cached: every call builds a new SnsRepository around the singleton ApiService, so each
     * SnsViewModel (case 40) gets its own repository, unlike the DoubleCheck-wrapped repositories
     * above.
     */
    SnsRepository snsRepository() {
      return new SnsRepository(singletonCImpl.provideApiServiceProvider.get());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map, so no class is registered for assisted creation and every ViewModel
      // here is served through getHiltViewModelMap.
      return ImmutableMap.<Class<?>, Object>of();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are class names held as strings, and LazyClassKeyMap turns them into Class keys on
      // lookup. This map must list the same 30 ViewModels as getViewModelKeys in ActivityCImpl. A
      // class present there but absent here has no provider to create it. ImmutableMap's build()
      // throws IllegalArgumentException if a key is put twice. The raw Provider casts let
      // Provider<SomeViewModel> stand where Provider<ViewModel> is required, which the generic
      // types alone would reject.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(30)
        .put(AuthenticatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) authenticatorViewModelProvider))
        .put(CheckoutPaymentCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) checkoutPaymentCardViewModelProvider))
        .put(CheckoutRegistrationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) checkoutRegistrationViewModelProvider))
        .put(CheckoutTicketsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) checkoutTicketsViewModelProvider))
        .put(CheckoutViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) checkoutViewModelProvider))
        .put(ConfirmedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) confirmedViewModelProvider))
        .put(DgEconPaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dgEconPaymentViewModelProvider))
        .put(EventViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) eventViewModelProvider))
        .put(EventsListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) eventsListViewModelProvider))
        .put(GroupListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, ((Provider) groupListViewModelProvider))
        .put(GroupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, ((Provider) groupViewModelProvider))
        .put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, ((Provider) homeViewModelProvider))
        .put(InboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey.viewModelClassName, ((Provider) inboxViewModelProvider))
        .put(LoginEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginEmailViewModelProvider))
        .put(MagicCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) magicCodeViewModelProvider))
        .put(MainTicketsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainTicketsViewModelProvider))
        .put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, ((Provider) mainViewModelProvider))
        .put(MaintenanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.className, ((Provider) maintenanceViewModelProvider))
        .put(ManagePaymentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.viewModelClassName, ((Provider) managePaymentsViewModelProvider))
        .put(MessageFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey.viewModelClassName, ((Provider) messageFormViewModelProvider))
        .put(MessagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.viewModelClassName, ((Provider) messagesViewModelProvider))
        .put(PaypalPaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) paypalPaymentViewModelProvider))
        .put(PodViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) podViewModelProvider))
        .put(RecurringEventCarouselViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) recurringEventCarouselViewModelProvider))
        .put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) searchViewModelProvider))
        .put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) settingsViewModelProvider))
        .put(SignInViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signInViewModelProvider))
        .put(SignUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) signUpViewModelProvider))
        .put(SnsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) snsViewModelProvider))
        .put(TransferableTicketViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) transferableTicketViewModelProvider))
        .build());
    }

    /**
     * Creation switch for ViewModel-level bindings. The id picks the class, and dependencies are
     * pulled through the component fields at call time, so nothing is built until a lookup asks
     * for it.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      /**
       * Holds references only; the parents and id are read when get() runs.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Worked path for id 17: homeRepositoryProvider.get() runs case 18 once per component,
        // which pulls ApiService2 (singleton id 8, built on the Retrofit of id 9) and four DAOs
        // that all read the database of singleton id 7. A second HomeViewModel from the same
        // component reuses that repository.
        switch (id) {
          case 0: // com.caldaro.android.azuki.account.AuthenticatorViewModel
          // Reads only the singleton data store (id 3), so every AuthenticatorViewModel shares it,
          // across components as well.
          return (T) new AuthenticatorViewModel(singletonCImpl.provideDataStoreRepositoryProvider.get());

          case 1: // com.caldaro.android.azuki.checkout.viewmodel.CheckoutPaymentCardViewModel
          // Reads the cached card repository (case 2), so this ViewModel and
          // ManagePaymentsViewModel share it within one component.
          return (T) new CheckoutPaymentCardViewModel(viewModelCImpl.paymentCardRepositoryProvider.get());

          case 2: // com.caldaro.android.azuki.profile.payments.model.PaymentCardRepository
          // Built from the API service that uses Moshi and from the app database; the service
          // comes through the Retrofit of singleton id 5, which itself takes the Moshi of
          // singleton id 6.
          return (T) PaymentCardViewModelModule_ProvidePaymentCardRepositoryFactory.createInstance(singletonCImpl.provideApiServiceMoshiProvider.get(), singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 3: // com.caldaro.android.azuki.checkout.viewmodel.CheckoutRegistrationViewModel
          return (T) new CheckoutRegistrationViewModel(viewModelCImpl.checkoutRepositoryProvider.get());

          case 4: // com.caldaro.android.azuki.checkout.model.CheckoutRepository
          // Depends only on ApiService2. Because the field is wrapped in DoubleCheck, this factory
          // runs at most once per ViewModelCImpl.
          return (T) CheckoutViewModelModule_ProvideCheckoutRepositoryFactory.newInstance(singletonCImpl.provideApiService2Provider.get());

          case 5: // com.caldaro.android.azuki.checkout.viewmodel.CheckoutTicketsViewModel
          return (T) new CheckoutTicketsViewModel(viewModelCImpl.checkoutRepositoryProvider.get());

          case 6: // com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel
          return (T) new CheckoutViewModel(viewModelCImpl.checkoutRepositoryProvider.get());

          case 7: // com.caldaro.android.azuki.checkout.viewmodel.ConfirmedViewModel
          return (T) new ConfirmedViewModel(viewModelCImpl.checkoutRepositoryProvider.get());

          case 8: // com.caldaro.android.azuki.checkout.viewmodel.DgEconPaymentViewModel
          // No dependencies; a new instance is made on each get().
          return (T) new DgEconPaymentViewModel();

          case 9: // com.caldaro.android.azuki.events.viewmodel.EventViewModel
          return (T) new EventViewModel(viewModelCImpl.eventRepositoryProvider.get());

          case 10: // com.caldaro.android.azuki.events.model.EventRepository
          // Takes both API services and the database, so resolving it forces singleton ids 1, 2,
          // 7, 8 and 9 to be built if they are not yet cached.
          return (T) EventViewModelModule_ProvidesEventRepositoryFactory.provideEventRepository(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideApiService2Provider.get(), singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 11: // com.caldaro.android.azuki.events.viewmodel.EventsListViewModel
          return (T) new EventsListViewModel(viewModelCImpl.eventListRepositoryProvider.get());

          case 12: // com.caldaro.android.azuki.events.model.EventListRepository
          // Uses ApiService2 and the database; cached for the component, so case 11 reuses it.
          return (T) EventViewModelModule_ProvidesEventListRepositoryFactory.provideEventListRepository(singletonCImpl.provideApiService2Provider.get(), singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 13: // com.caldaro.android.azuki.group.viewmodel.GroupListViewModel
          return (T) new GroupListViewModel(viewModelCImpl.groupListRepositoryProvider.get());

          case 14: // com.caldaro.android.azuki.group.model.GroupListRepository
          // Built from the Moshi-based API service and the database, the same two singletons as
          // the card repository in case 2.
          return (T) GroupViewModelModule_ProvidesGroupsListRepositoryFactory.create(singletonCImpl.provideApiServiceMoshiProvider.get(), singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 15: // com.caldaro.android.azuki.group.viewmodel.GroupViewModel
          // Receives the singleton IO dispatcher (id 10) along with the cached GroupRepository;
          // cases 17, 26 and 34 get that same dispatcher instance.
          return (T) new GroupViewModel(viewModelCImpl.groupRepositoryProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          case 16: // com.caldaro.android.azuki.group.model.GroupRepository
          return (T) GroupViewModelModule_ProvideGroupRepositoryFactory.create(singletonCImpl.provideApiServiceMoshiProvider.get(), singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 17: // com.caldaro.android.azuki.home.viewmodel.HomeViewModel
          // The dispatcher comes from the root, while the repository comes from this component's
          // own cache.
          return (T) new HomeViewModel(viewModelCImpl.homeRepositoryProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          case 18: // com.caldaro.android.azuki.home.model.HomeRepository
          return (T) HomeViewModelModule_ProvideHomeRepositoryFactory.provideHomeRepository(singletonCImpl.provideApiService2Provider.get(), singletonCImpl.provideDiscoveryModuleDaoProvider.get(), singletonCImpl.provideHomeEventCardDaoProvider.get(), singletonCImpl.provideLocationPredictionDaoProvider.get(), singletonCImpl.provideRecentlyViewedEventDaoProvider.get());

          case 19: // com.caldaro.android.azuki.profile.messages.viewmodel.InboxViewModel
          // Three cached repositories. An InboxViewModel and an EventViewModel from the same
          // component would share the EventRepository, and an InboxViewModel and a PodViewModel
          // would share the PodRepository.
          return (T) new InboxViewModel(viewModelCImpl.messageRepositoryProvider.get(), viewModelCImpl.eventRepositoryProvider.get(), viewModelCImpl.podRepositoryProvider.get());

          case 20: // com.caldaro.android.azuki.profile.messages.model.MessageRepository
          // Combines ApiService with the thread and message DAOs; the MessageDao is the same
          // singleton that MessageFcmRepository (singleton id 20) receives.
          return (T) MessagesViewModelModule_ProvidesMessageRepositoryFactory.createInstance(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideThreadDaoProvider.get(), singletonCImpl.provideMessageDaoProvider.get());

          case 21: // com.caldaro.android.azuki.pod.model.PodRepository
          return (T) PodViewModelModule_ProvidesPodRepositoryFactory.providePodRepository(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 22: // com.caldaro.android.azuki.onboarding.viewmodel.LoginEmailViewModel
          return (T) new LoginEmailViewModel(viewModelCImpl.onboardingRepositoryProvider.get());

          case 23: // com.caldaro.android.azuki.onboarding.model.OnboardingRepository
          // The factory receives the module object stored on this component, which
          // ViewModelCBuilder.build() created, rather than a new module per call.
          return (T) OnboardingViewModelModule_ProvidesOnboardingRepositoryFactory.provideOnboardingRepository(viewModelCImpl.onboardingViewModelModule, singletonCImpl.provideApiServiceProvider.get());

          case 24: // com.caldaro.android.azuki.onboarding.viewmodel.MagicCodeViewModel
          return (T) new MagicCodeViewModel(viewModelCImpl.onboardingRepositoryProvider.get());

          case 25: // com.caldaro.android.azuki.tickets.viewmodel.MainTicketsViewModel
          return (T) new MainTicketsViewModel(viewModelCImpl.eventRepositoryProvider.get());

          case 26: // com.caldaro.android.azuki.main.viewmodel.MainViewModel
          // Takes only singleton bindings: the database, data store, device token repository and
          // IO dispatcher, so it works with the same instances that ServiceCImpl injects into
          // FcmListenerService.
          return (T) new MainViewModel(singletonCImpl.provideCaldaroDatabaseProvider.get(), singletonCImpl.provideDataStoreRepositoryProvider.get(), singletonCImpl.provideDeviceTokenRepositoryProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          case 27: // com.caldaro.android.azuki.maintenance.viewmodel.MaintenanceViewModel
          // Reuses the HomeRepository cached for this component instead of building its own.
          return (T) new MaintenanceViewModel(viewModelCImpl.homeRepositoryProvider.get());

          case 28: // com.caldaro.android.azuki.profile.payments.viewmodel.ManagePaymentsViewModel
          return (T) new ManagePaymentsViewModel(viewModelCImpl.paymentCardRepositoryProvider.get());

          case 29: // com.caldaro.android.azuki.profile.messages.viewmodel.MessageFormViewModel
          return (T) new MessageFormViewModel(viewModelCImpl.messageFormRepositoryProvider.get());

          case 30: // com.caldaro.android.azuki.profile.messages.model.MessageFormRepository
          // Needs only ApiService; cached so repeated MessageFormViewModel lookups within a
          // component share it.
          return (T) MessagesViewModelModule_ProvidesMessageFormRepositoryFactory.createInstance(singletonCImpl.provideApiServiceProvider.get());

          case 31: // com.caldaro.android.azuki.profile.messages.viewmodel.MessagesViewModel
          return (T) new MessagesViewModel(viewModelCImpl.messageRepositoryProvider.get());

          case 32: // com.caldaro.android.azuki.checkout.viewmodel.PaypalPaymentViewModel
          // No dependencies, so each get() just constructs a new object.
          return (T) new PaypalPaymentViewModel();

          case 33: // com.caldaro.android.azuki.events.viewmodel.RecurringEventCarouselViewModel
          return (T) new RecurringEventCarouselViewModel(viewModelCImpl.eventRepositoryProvider.get());

          case 34: // com.caldaro.android.azuki.search.viewmodel.SearchViewModel
          // Mixes the component-cached SearchRepository with two singletons, the data store and
          // the IO dispatcher.
          return (T) new SearchViewModel(viewModelCImpl.searchRepositoryProvider.get(), singletonCImpl.provideDataStoreRepositoryProvider.get(), singletonCImpl.provideIoDispatcherProvider.get());

          case 35: // com.caldaro.android.azuki.search.model.SearchRepository
          // Draws on the same LocationPredictionDao singleton (id 13) that HomeRepository in case
          // 18 receives.
          return (T) SearchViewModelModule_ProvideSearchRepositoryFactory.provideSearchRepository(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideRecentKeywordDaoProvider.get(), singletonCImpl.provideLocationPredictionDaoProvider.get());

          case 36: // com.caldaro.android.azuki.profile.settings.viewmodel.SettingsViewModel
          return (T) new SettingsViewModel(viewModelCImpl.settingsRepositoryProvider.get());

          case 37: // com.caldaro.android.azuki.profile.settings.model.SettingsRepository
          // The third argument is the NotificationSettingsDao held in the
          // provideUserDeviceDaoProvider field.
          return (T) SettingsViewModelModule_ProvidesSettingsRepositoryFactory.provideSettingsRepository(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideApiService2Provider.get(), singletonCImpl.provideUserDeviceDaoProvider.get());

          case 38: // com.caldaro.android.azuki.onboarding.viewmodel.SignInViewModel
          return (T) new SignInViewModel(viewModelCImpl.onboardingRepositoryProvider.get());

          case 39: // com.caldaro.android.azuki.onboarding.viewmodel.SignUpViewModel
          return (T) new SignUpViewModel(viewModelCImpl.onboardingRepositoryProvider.get());

          case 40: // com.caldaro.android.azuki.signin.viewmodel.SnsViewModel
          // Calls snsRepository() instead of a provider field, so no caching applies and each
          // ViewModel gets a fresh repository.
          return (T) new SnsViewModel(viewModelCImpl.snsRepository());

          case 41: // com.caldaro.android.azuki.tickets.transfer.viewmodel.TransferableTicketViewModel
          return (T) new TransferableTicketViewModel(viewModelCImpl.transferableTicketRepositoryProvider.get());

          case 42: // com.caldaro.android.azuki.tickets.transfer.model.TransferableTicketRepository
          // Receives this component's own TransferableTicketViewModelModule, created in
          // ViewModelCBuilder.build(), plus the singleton ApiService.
          return (T) TransferableTicketViewModelModule_ProvideTransferableTicketRepositoryFactory.provideTransferableTicketRepository(viewModelCImpl.transferableTicketViewModelModule, singletonCImpl.provideApiServiceProvider.get());

          case 43: // com.caldaro.android.azuki.pod.viewmodel.PodViewModel
          // Reads the cached PodRepository (case 21), the same one InboxViewModel receives in the
          // same component.
          return (T) new PodViewModel(viewModelCImpl.podRepositoryProvider.get());

          // Reached only when a provider was built with an id outside 0 to 43.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that lives across configuration changes of one activity. It is the parent of the
   * activity and ViewModel components and owns one ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCImpl extends CaldaroApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Set before the constructor body runs, so initialize can pass it on.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The holder is passed to initialize; no provider reads it.
      initialize(savedStateHandleHolderParam);
    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps one lifecycle object per retained component.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built from here shares this retained component and therefore its
      // lifecycle object.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle; repeated calls return that same object.
      return activityRetainedLifecycleProvider.get();
    }

    /**
     * Creation switch for the retained level; it handles only the lifecycle binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Any id other than 0 throws an AssertionError carrying the id.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // dagger.hilt.android.ActivityRetainedLifecycle
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Service-level component; it injects FcmListenerService with a handler factory and four
   * singleton bindings.
   */
  private static final class ServiceCImpl extends CaldaroApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Set before the constructor body, so initialize can pass the component to its
     * SwitchingProvider.
     */
    private final ServiceCImpl serviceCImpl = this;

    /**
     * Assigned in initialize and read once per injection of FcmListenerService.
     */
    Provider<FcmHandlerFactory> fcmHandlerFactoryProvider;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(serviceParam);
    }

    private void initialize(final Service serviceParam) {
      // SingleCheck caches the factory after the first get() but does not lock, unlike
      // DoubleCheck; concurrent first calls may each build one, and one of them ends up stored.
      this.fcmHandlerFactoryProvider = SingleCheck.provider(new SwitchingProvider<FcmHandlerFactory>(singletonCImpl, serviceCImpl, 0));
    }

    @Override
    public void injectService(FcmListenerService service) {
      // Delegates to the helper; its return value is dropped.
      injectFcmListenerService(service);
    }

    /**
     * Empty body, so this service receives no members.
     */
    @Override
    public void injectGCMListenerService(com.caldaro.android.azuki.gcm.GCMListenerService service) {
    }

    private FcmListenerService injectFcmListenerService(FcmListenerService instance) {
      // Members are set in this order: handler factory, device token repository, data store,
      // Moshi, dispatcher. On first use each get() may build its object, so the first injection
      // can construct the ApiService2 chain and the data store.
      FcmListenerService_MembersInjector.injectFcmHandlerFactory(instance, fcmHandlerFactoryProvider.get());
      FcmListenerService_MembersInjector.injectDeviceTokenRepository(instance, singletonCImpl.provideDeviceTokenRepositoryProvider.get());
      FcmListenerService_MembersInjector.injectDataStoreRepository(instance, singletonCImpl.provideDataStoreRepositoryProvider.get());
      FcmListenerService_MembersInjector.injectMoshi(instance, singletonCImpl.provideMoshiProvider.get());
      FcmListenerService_MembersInjector.injectIoDispatcher(instance, singletonCImpl.provideIoDispatcherProvider.get());
      return instance;
    }

    /**
     * Creation switch for the service level; it builds only the handler factory.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ServiceCImpl serviceCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ServiceCImpl serviceCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.serviceCImpl = serviceCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Any id but 0 ends in an AssertionError carrying the id.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // com.caldaro.android.azuki.fcm.model.FcmHandlerFactory
        return (T) new FcmHandlerFactory() {
          @Override
          public MessageFcmHandler create(FcmPayload payload, Context context) {
            // Each create() makes a new handler for the given payload and context; the message
            // repository is the singleton (id 20), so all handlers share it, along with its
            // ApiService and MessageDao.
            return new MessageFcmHandler(payload, context, singletonCImpl.provideMessageFcmRepositoryProvider.get());
          }
        };
      }
    }
  }

  /**
   * Root component. It owns the application context module and one cached provider per long-lived
   * binding, and it starts service and retained components.
   */
  private static final class SingletonCImpl extends CaldaroApplication_HiltComponents.SingletonC {
    /**
     * Read by the switch cases that need the Application or the Context; each case passes it to
     * the library's context module factories.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Three Retrofit fields (ids 2, 5 and 9) are cached separately, so ApiService, ApiServiceMoshi
     * and ApiService2 each sit on their own Retrofit instance.
     */
    Provider<Retrofit> provideRetrofitProvider;

    Provider<ApiService> provideApiServiceProvider;

    Provider<UserRepository> userRepositoryProvider;

    Provider<DataStoreRepository> provideDataStoreRepositoryProvider;

    /**
     * Shared by the Retrofit of id 5 and by FcmListenerService injection.
     */
    Provider<Moshi> provideMoshiProvider;

    Provider<Retrofit> provideMoshiRetrofitProvider;

    Provider<ApiServiceMoshi> provideApiServiceMoshiProvider;

    /**
     * The database behind every DAO case and several repositories; DoubleCheck keeps one instance
     * per root.
     */
    Provider<CaldaroDatabase> provideCaldaroDatabaseProvider;

    Provider<Retrofit> provideRetrofit2Provider;

    Provider<ApiService2> provideApiService2Provider;

    /**
     * IO dispatcher handed to several ViewModels and to FcmListenerService; all receive the same
     * cached instance.
     */
    Provider<CoroutineDispatcher> provideIoDispatcherProvider;

    Provider<DiscoveryModuleDao> provideDiscoveryModuleDaoProvider;

    Provider<HomeEventCardDao> provideHomeEventCardDaoProvider;

    Provider<LocationPredictionDao> provideLocationPredictionDaoProvider;

    Provider<RecentlyViewedEventDao> provideRecentlyViewedEventDaoProvider;

    Provider<ThreadDao> provideThreadDaoProvider;

    Provider<MessageDao> provideMessageDaoProvider;

    Provider<DeviceTokenRepository> provideDeviceTokenRepositoryProvider;

    Provider<RecentKeywordDao> provideRecentKeywordDaoProvider;

    /**
     * The field name and its type differ: it holds a NotificationSettingsDao from the user device
     * DAO factory method, and SettingsRepository (ViewModel case 37) receives it.
     */
    Provider<NotificationSettingsDao> provideUserDeviceDaoProvider;

    Provider<MessageFcmRepository> provideMessageFcmRepositoryProvider;

    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // All providers exist once this returns, but none has produced an object yet; nothing is
      // built until some get() call.
      initialize(applicationContextModuleParam);
    }

    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Field order follows dependencies: the Retrofit of id 2 comes before ApiService (id 1),
      // which comes before UserRepository (id 0). Since SwitchingProvider reads fields only in
      // get(), and no get() runs during this method, the order is not what prevents null reads.
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 2));
      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 1));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 0));
      this.provideDataStoreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DataStoreRepository>(singletonCImpl, 3));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 6));
      this.provideMoshiRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 5));
      this.provideApiServiceMoshiProvider = DoubleCheck.provider(new SwitchingProvider<ApiServiceMoshi>(singletonCImpl, 4));
      this.provideCaldaroDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<CaldaroDatabase>(singletonCImpl, 7));
      this.provideRetrofit2Provider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 9));
      this.provideApiService2Provider = DoubleCheck.provider(new SwitchingProvider<ApiService2>(singletonCImpl, 8));
      this.provideIoDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 10));
      this.provideDiscoveryModuleDaoProvider = DoubleCheck.provider(new SwitchingProvider<DiscoveryModuleDao>(singletonCImpl, 11));
      this.provideHomeEventCardDaoProvider = DoubleCheck.provider(new SwitchingProvider<HomeEventCardDao>(singletonCImpl, 12));
      this.provideLocationPredictionDaoProvider = DoubleCheck.provider(new SwitchingProvider<LocationPredictionDao>(singletonCImpl, 13));
      this.provideRecentlyViewedEventDaoProvider = DoubleCheck.provider(new SwitchingProvider<RecentlyViewedEventDao>(singletonCImpl, 14));
      this.provideThreadDaoProvider = DoubleCheck.provider(new SwitchingProvider<ThreadDao>(singletonCImpl, 15));
      this.provideMessageDaoProvider = DoubleCheck.provider(new SwitchingProvider<MessageDao>(singletonCImpl, 16));
      this.provideDeviceTokenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DeviceTokenRepository>(singletonCImpl, 17));
      this.provideRecentKeywordDaoProvider = DoubleCheck.provider(new SwitchingProvider<RecentKeywordDao>(singletonCImpl, 18));
      this.provideUserDeviceDaoProvider = DoubleCheck.provider(new SwitchingProvider<NotificationSettingsDao>(singletonCImpl, 19));
      this.provideMessageFcmRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MessageFcmRepository>(singletonCImpl, 20));
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new service builder per call, each tied to this root.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Empty body, so the application object receives no members from the graph.
     */
    @Override
    public void injectApplication(CaldaroApplication caldaroApplication) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a builder for a new retained component, which gets its own lifecycle
      // object.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no Boolean value is contributed to it.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public UserRepository getUserRepository() {
      // The first call builds UserRepository by walking ids 0, 1 and 2: the Retrofit from the
      // Application, then ApiService, then the repository. Later calls return the cached object.
      return userRepositoryProvider.get();
    }

    /**
     * Creation switch for singleton bindings. Ids 0 to 20 each have a case, and initialize wraps
     * every one of them in DoubleCheck.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      /**
       * Holds the root and the id; the root's fields are read only when get() runs.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.caldaro.android.azuki.account.model.UserRepository
          // ApiService (id 1) is shared with many repositories, so building UserRepository first
          // also warms the cache they use.
          return (T) UserRepositoryModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.provideApiServiceProvider.get());

          case 1: // com.caldaro.android.azuki.network.ApiService
          // Pulls the Retrofit of id 2; ApiService never uses the Retrofits of ids 5 or 9.
          return (T) AppModule_ProvideApiServiceFactory.provideApiService(singletonCImpl.provideRetrofitProvider.get());

          case 2: // retrofit2.Retrofit
          // Uses the Application from the context module rather than a plain Context; the database
          // (id 7) and the other two Retrofit builds (ids 5 and 9) do the same, while the data
          // store (id 3) uses provideContext.
          return (T) AppModule_ProvideRetrofitFactory.provideRetrofit(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 3: // com.caldaro.android.azuki.datastore.DataStoreRepository
          // The data store is built from the Context that provideContext returns.
          return (T) DaoModule_ProvideDataStoreRepositoryFactory.provideDataStoreRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.caldaro.android.azuki.network.ApiServiceMoshi
          // Sits on the Retrofit that uses Moshi (id 5), not on the one that ApiService uses.
          return (T) AppModule_ProvideApiServiceMoshiFactory.provideApiServiceMoshi(singletonCImpl.provideMoshiRetrofitProvider.get());

          case 5: // retrofit2.Retrofit
          // Needs the cached Moshi (id 6), so the Moshi injected into FcmListenerService is the
          // same instance this Retrofit was built with.
          return (T) AppModule_ProvideMoshiRetrofitFactory.provideMoshiRetrofit(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideMoshiProvider.get());

          case 6: // com.squareup.moshi.Moshi
          // No inputs; DoubleCheck keeps one Moshi per root component.
          return (T) AppModule_ProvideMoshiFactory.provideMoshi();

          case 7: // com.caldaro.android.azuki.data.database.CaldaroDatabase
          return (T) AppModule_ProvideCaldaroDatabaseFactory.provideCaldaroDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 8: // com.caldaro.android.azuki.network.ApiService2
          // Sits on the Retrofit of id 9; the event, home, checkout, settings and device token
          // repositories all reach it.
          return (T) AppModule_ProvideApiService2Factory.provideApiService2(singletonCImpl.provideRetrofit2Provider.get());

          case 9: // retrofit2.Retrofit
          return (T) AppModule_ProvideRetrofit2Factory.provideRetrofit2(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 10: // kotlinx.coroutines.CoroutineDispatcher
          // No inputs; cached once, so every consumer receives the same dispatcher object.
          return (T) DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher();

          case 11: // com.caldaro.android.azuki.home.model.DiscoveryModuleDao
          // Every DAO case from 11 to 19 reads the single CaldaroDatabase cached for id 7. All DAOs
          // therefore work against one database instance, and each DAO is itself cached after its
          // first get().
          return (T) DaoModule_ProvideDiscoveryModuleDaoFactory.provideDiscoveryModuleDao(singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 12: // com.caldaro.android.azuki.home.model.HomeEventCardDao
          return (T) DaoModule_ProvideHomeEventCardDaoFactory.provideHomeEventCardDao(singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 13: // com.caldaro.android.azuki.search.model.LocationPredictionDao
          return (T) DaoModule_ProvideLocationPredictionDaoFactory.provideLocationPredictionDao(singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 14: // com.caldaro.android.azuki.home.model.RecentlyViewedEventDao
          return (T) DaoModule_ProvideRecentlyViewedEventDaoFactory.provideRecentlyViewedEventDao(singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 15: // com.caldaro.android.azuki.profile.messages.model.ThreadDao
          return (T) DaoModule_ProvideThreadDaoFactory.provideThreadDao(singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 16: // com.caldaro.android.azuki.profile.messages.model.MessageDao
          return (T) DaoModule_ProvideMessageDaoFactory.provideMessageDao(singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 17: // com.caldaro.android.azuki.fcm.model.DeviceTokenRepository
          // Depends on ApiService2 rather than ApiService; MainViewModel and FcmListenerService
          // share this one instance.
          return (T) FcmModule_ProvideDeviceTokenRepositoryFactory.provideDeviceTokenRepository(singletonCImpl.provideApiService2Provider.get());

          case 18: // com.caldaro.android.azuki.search.model.RecentKeywordDao
          return (T) DaoModule_ProvideRecentKeywordDaoFactory.provideRecentKeywordDao(singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 19: // com.caldaro.android.azuki.profile.settings.model.NotificationSettingsDao
          // The factory method's name mentions user devices, but it returns the
          // NotificationSettingsDao that the field's type declares.
          return (T) DaoModule_ProvideUserDeviceDaoFactory.provideUserDeviceDao(singletonCImpl.provideCaldaroDatabaseProvider.get());

          case 20: // com.caldaro.android.azuki.fcm.model.MessageFcmRepository
          // Combines ApiService (id 1) and MessageDao (id 16); that MessageDao is the same cached
          // one that MessageRepository in ViewModel case 20 receives.
          return (T) FcmModule_ProvideMessageFcmRepositoryFactory.provideMessageFcmRepository(singletonCImpl.provideApiServiceProvider.get(), singletonCImpl.provideMessageDaoProvider.get());

          // Cannot be reached with the ids assigned in initialize; any other id throws an
          // AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
