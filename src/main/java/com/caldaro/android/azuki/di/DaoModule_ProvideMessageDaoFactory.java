/*
 * Dagger factory for MessageDao. Each get call fetches the CaldaroDatabase from the provider and
 * passes it to DaoModule.INSTANCE.provideMessageDao.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.profile.messages.model.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideMessageDaoFactory implements Factory<MessageDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public MessageDao get() {
    return provideMessageDao(databaseProvider.get());
  }

  /**
   * A null result from the module is rejected with NullPointerException by Dagger's
   * checkNotNullFromProvides.
   */
  public static MessageDao provideMessageDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideMessageDao(database));
  }
}
