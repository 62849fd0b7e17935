/*
 * Supplies CheckoutPaymentCardViewModel instances: the factory keeps a PaymentCardRepository
 * provider, and get() resolves it, then passes the repository to newInstance, which calls the
 * constructor directly.
 */
package com.caldaro.android.azuki.checkout.viewmodel;

import com.caldaro.android.azuki.profile.payments.model.PaymentCardRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutPaymentCardViewModel_Factory implements Factory<CheckoutPaymentCardViewModel> {
  private Provider<PaymentCardRepository> repositoryProvider;

  public CheckoutPaymentCardViewModel_Factory(Provider<PaymentCardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckoutPaymentCardViewModel get() {
    // The repository is taken from the provider on every call, so whether view models share one
    // repository depends on how that provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static CheckoutPaymentCardViewModel newInstance(PaymentCardRepository repository) {
    return new CheckoutPaymentCardViewModel(repository);
  }
}
