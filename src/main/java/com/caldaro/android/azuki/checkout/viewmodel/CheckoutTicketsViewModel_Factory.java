/*
 * Supplies CheckoutTicketsViewModel instances: the factory keeps a CheckoutRepository provider,
 * and get() resolves it, then passes the repository to newInstance, which calls the constructor
 * directly.
 */
package com.caldaro.android.azuki.checkout.viewmodel;

import com.caldaro.android.azuki.checkout.model.CheckoutRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutTicketsViewModel_Factory implements Factory<CheckoutTicketsViewModel> {
  private Provider<CheckoutRepository> repositoryProvider;

  public CheckoutTicketsViewModel_Factory(Provider<CheckoutRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckoutTicketsViewModel get() {
    // The repository is taken from the provider on each call, so sharing across view models
    // depends on that provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static CheckoutTicketsViewModel newInstance(CheckoutRepository repository) {
    return new CheckoutTicketsViewModel(repository);
  }
}
