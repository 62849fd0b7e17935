/*
 * Builds a ManagePaymentsViewModel from the PaymentCardRepository provider given at construction,
 * asking the provider for a repository on each get call.
 */
package com.caldaro.android.azuki.profile.payments.viewmodel;

import com.caldaro.android.azuki.profile.payments.model.PaymentCardRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManagePaymentsViewModel_Factory implements Factory<ManagePaymentsViewModel> {
  private Provider<PaymentCardRepository> paymentCardRepositoryProvider;

  public ManagePaymentsViewModel_Factory(
      Provider<PaymentCardRepository> paymentCardRepositoryProvider) {
    this.paymentCardRepositoryProvider = paymentCardRepositoryProvider;
  }

  @Override
  public ManagePaymentsViewModel get() {
    return newInstance(paymentCardRepositoryProvider.get());
  }

  /**
   * Static path for callers that already hold a repository; it always constructs a new view model.
   */
  public static ManagePaymentsViewModel newInstance(PaymentCardRepository paymentCardRepository) {
    return new ManagePaymentsViewModel(paymentCardRepository);
  }
}
