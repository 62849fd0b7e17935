package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.profile.payments.model.PaymentCardDao;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class DaoModule_ProvidePaymentCardDaoFactory implements Factory<PaymentCardDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  /**
   * Each call fetches the database from the provider and asks DaoModule again; no DAO is cached in
   * this class.
   */
  @Override
  public PaymentCardDao get() {
    return providePaymentCardDao(databaseProvider.get());
  }

  public static PaymentCardDao providePaymentCardDao(CaldaroDatabase database) {
    return Preconditions.d(DaoModule.instance.providePaymentCardDao(database));
  }
}
