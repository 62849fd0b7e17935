/*
 * Creates SignInViewModel instances. Each call to get pulls an OnboardingRepository from the
 * provider and passes it to newInstance, which calls the constructor. Without a static create
 * method, the factory is built through its public constructor.
 */
package com.caldaro.android.azuki.onboarding.viewmodel;

import com.caldaro.android.azuki.onboarding.model.OnboardingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private Provider<OnboardingRepository> repositoryProvider;

  public SignInViewModel_Factory(Provider<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SignInViewModel newInstance(OnboardingRepository repository) {
    return new SignInViewModel(repository);
  }

  @Override
  public SignInViewModel get() {
    // Builds a new view model on every call. Whether the repository is shared depends on the
    // provider.
    return newInstance(repositoryProvider.get());
  }
}
