/*
 * Supplies CheckoutRegistrationViewModel instances: the factory keeps a CheckoutRepository
 * provider, and get() resolves it, then passes the repository to newInstance, which calls the
 * constructor directly.
 */
package com.caldaro.android.azuki.checkout.viewmodel;

import com.caldaro.android.azuki.checkout.model.CheckoutRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutRegistrationViewModel_Factory implements Factory<CheckoutRegistrationViewModel> {
  private Provider<CheckoutRepository> repositoryProvider;

  public CheckoutRegistrationViewModel_Factory(Provider<CheckoutRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckoutRegistrationViewModel get() {
    // The repository is taken from the provider on every call, so sharing across view models
    // depends on that provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static CheckoutRegistrationViewModel newInstance(CheckoutRepository repository) {
    return new CheckoutRegistrationViewModel(repository);
  }
}
