/*
 * Creates LoginEmailViewModel instances for Dagger. Each call to get asks the repository provider
 * for an OnboardingRepository and passes it to newInstance, which calls the view model's
 * constructor. create and the public constructor both build a factory around the given provider.
 */
package com.caldaro.android.azuki.onboarding.viewmodel;

import com.caldaro.android.azuki.onboarding.model.OnboardingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginEmailViewModel_Factory implements Factory<LoginEmailViewModel> {
  private Provider<OnboardingRepository> repositoryProvider;

  public LoginEmailViewModel_Factory(Provider<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static LoginEmailViewModel_Factory create(
      Provider<OnboardingRepository> repositoryProvider) {
    return new LoginEmailViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without going through a
   * provider.
   */
  public static LoginEmailViewModel newInstance(OnboardingRepository repository) {
    return new LoginEmailViewModel(repository);
  }

  @Override
  public LoginEmailViewModel get() {
    // Builds a new view model on each call. Whether the repository is shared depends on the
    // provider.
    return newInstance(repositoryProvider.get());
  }
}
