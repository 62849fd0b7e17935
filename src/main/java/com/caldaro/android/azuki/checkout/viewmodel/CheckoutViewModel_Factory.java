/*
 * Supplies CheckoutViewModel instances: the factory keeps a CheckoutRepository provider, and get()
 * resolves it, then passes the repository to newInstance, which calls the constructor.
 */
package com.caldaro.android.azuki.checkout.viewmodel;

import com.caldaro.android.azuki.checkout.model.CheckoutRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
  private Provider<CheckoutRepository> repositoryProvider;

  public CheckoutViewModel_Factory(Provider<CheckoutRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // The repository is fetched anew on every call, so sharing depends on that provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static CheckoutViewModel newInstance(CheckoutRepository repository) {
    return new CheckoutViewModel(repository);
  }
}
