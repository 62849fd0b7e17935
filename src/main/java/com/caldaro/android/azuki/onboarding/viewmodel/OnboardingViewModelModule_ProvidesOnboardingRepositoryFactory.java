/*
 * Supplies an OnboardingRepository to Dagger by calling providesOnboardingRepository on a held
 * OnboardingViewModelModule instance, passing an ApiService taken from a provider. Each call to
 * get fetches an ApiService and routes through the static provideOnboardingRepository, which
 * callers can also use directly with their own module and service.
 */
package com.caldaro.android.azuki.onboarding.viewmodel;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.onboarding.model.OnboardingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OnboardingViewModelModule_ProvidesOnboardingRepositoryFactory implements Factory<OnboardingRepository> {
  private OnboardingViewModelModule module;

  private Provider<ApiService> apiServiceProvider;

  public OnboardingViewModelModule_ProvidesOnboardingRepositoryFactory(
      OnboardingViewModelModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static OnboardingViewModelModule_ProvidesOnboardingRepositoryFactory create(
      OnboardingViewModelModule module, Provider<ApiService> apiServiceProvider) {
    return new OnboardingViewModelModule_ProvidesOnboardingRepositoryFactory(module, apiServiceProvider);
  }

  public static OnboardingRepository provideOnboardingRepository(
      OnboardingViewModelModule instance, ApiService apiService) {
    // checkNotNullFromProvides throws if the module method returns null. A missing repository
    // therefore fails here rather than later inside a view model.
    return Preconditions.checkNotNullFromProvides(instance.providesOnboardingRepository(apiService));
  }

  @Override
  public OnboardingRepository get() {
    // The ApiService is fetched on each call. Whether the same service comes back is up to the
    // provider.
    return provideOnboardingRepository(module, apiServiceProvider.get());
  }
}
