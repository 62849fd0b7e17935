/*
 * Supplies a PaymentCardRepository by taking an ApiServiceMoshi and a CaldaroDatabase from the
 * constructor's providers and passing them to
 * PaymentCardViewModelModule.INSTANCE.createPaymentCardRepository.
 */
package com.caldaro.android.azuki.profile.payments.viewmodel;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiServiceMoshi;
import com.caldaro.android.azuki.profile.payments.model.PaymentCardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentCardViewModelModule_ProvidePaymentCardRepositoryFactory implements Factory<PaymentCardRepository> {
  private Provider<ApiServiceMoshi> apiServiceMoshiProvider;

  private Provider<CaldaroDatabase> caldaroDatabaseProvider;

  public PaymentCardViewModelModule_ProvidePaymentCardRepositoryFactory(
      Provider<ApiServiceMoshi> apiServiceMoshiProvider,
      Provider<CaldaroDatabase> caldaroDatabaseProvider) {
    this.apiServiceMoshiProvider = apiServiceMoshiProvider;
    this.caldaroDatabaseProvider = caldaroDatabaseProvider;
  }

  @Override
  public PaymentCardRepository get() {
    // Both providers are read on every call, in argument order: the API service first, then the
    // database.
    return createInstance(apiServiceMoshiProvider.get(), caldaroDatabaseProvider.get());
  }

  public static PaymentCardRepository createInstance(ApiServiceMoshi apiServiceMoshi,
      CaldaroDatabase db) {
    // A null repository from the module makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(PaymentCardViewModelModule.INSTANCE.createPaymentCardRepository(apiServiceMoshi, db));
  }
}
