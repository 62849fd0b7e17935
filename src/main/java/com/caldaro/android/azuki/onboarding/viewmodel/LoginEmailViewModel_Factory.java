package com.caldaro.android.azuki.onboarding.viewmodel;

import com.caldaro.android.azuki.onboarding.model.OnboardingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get call builds a new LoginEmailViewModel with a repository taken from the provider.
 */
public final class LoginEmailViewModel_Factory implements Factory<LoginEmailViewModel> {
  private Provider<OnboardingRepository> repositoryProvider;

  /**
   * Lets callers supply the repository directly, without a provider.
   */
  public static LoginEmailViewModel newInstance(OnboardingRepository repository) {
    return new LoginEmailViewModel(repository);
  }

  @Override
  public LoginEmailViewModel get() {
    return newInstance(repositoryProvider.get());
  }
}
