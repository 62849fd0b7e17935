/*
 * Dagger factory for PaymentCardDao. get takes the CaldaroDatabase from the provider and delegates
 * to DaoModule.INSTANCE.providePaymentCardDao on each call.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.profile.payments.model.PaymentCardDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvidePaymentCardDaoFactory implements Factory<PaymentCardDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public PaymentCardDao get() {
    return providePaymentCardDao(databaseProvider.get());
  }

  /**
   * checkNotNullFromProvides turns a null PaymentCardDao from the module into NullPointerException
   * rather than returning it.
   */
  public static PaymentCardDao providePaymentCardDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.providePaymentCardDao(database));
  }
}
