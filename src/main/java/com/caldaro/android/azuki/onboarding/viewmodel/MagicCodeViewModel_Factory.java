/*
 * Creates MagicCodeViewModel instances. Each call to get pulls an OnboardingRepository from the
 * provider and hands it to newInstance, which calls the constructor. There is no static create
 * method here, so callers build the factory through its public constructor.
 */
package com.caldaro.android.azuki.onboarding.viewmodel;

import com.caldaro.android.azuki.onboarding.model.OnboardingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MagicCodeViewModel_Factory implements Factory<MagicCodeViewModel> {
  private Provider<OnboardingRepository> repositoryProvider;

  public MagicCodeViewModel_Factory(Provider<OnboardingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MagicCodeViewModel newInstance(OnboardingRepository repository) {
    return new MagicCodeViewModel(repository);
  }

  @Override
  public MagicCodeViewModel get() {
    // Makes a new view model on every call. Whether the repository is shared depends on the
    // provider.
    return newInstance(repositoryProvider.get());
  }
}
