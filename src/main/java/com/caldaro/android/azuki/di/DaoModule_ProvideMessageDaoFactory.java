package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.profile.messages.model.MessageDao;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class DaoModule_ProvideMessageDaoFactory implements Factory<MessageDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  /**
   * Each call fetches the database from the provider and asks DaoModule again; this class caches
   * nothing.
   */
  @Override
  public MessageDao get() {
    return provideMessageDao(databaseProvider.get());
  }

  public static MessageDao provideMessageDao(CaldaroDatabase database) {
    return Preconditions.d(DaoModule.instance.provideMessageDao(database));
  }
}
