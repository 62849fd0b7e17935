/*
 * Supplies ConfirmedViewModel instances: the factory keeps a CheckoutRepository provider, and
 * get() resolves it, then passes the repository to newInstance, which calls the constructor.
 */
package com.caldaro.android.azuki.checkout.viewmodel;

import com.caldaro.android.azuki.checkout.model.CheckoutRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfirmedViewModel_Factory implements Factory<ConfirmedViewModel> {
  private Provider<CheckoutRepository> repositoryProvider;

  public ConfirmedViewModel_Factory(Provider<CheckoutRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConfirmedViewModel get() {
    // The repository is fetched anew on every call, so sharing depends on that provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static ConfirmedViewModel newInstance(CheckoutRepository repository) {
    return new ConfirmedViewModel(repository);
  }
}
