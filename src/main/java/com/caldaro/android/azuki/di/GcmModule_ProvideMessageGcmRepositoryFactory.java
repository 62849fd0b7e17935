/*
 * Dagger factory that supplies a MessageGcmRepository: get() pulls an ApiService and a MessageDao
 * from their providers and passes them to the static provide method, which delegates to the
 * GcmModule singleton.
 */
package com.caldaro.android.azuki.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.caldaro.android.azuki.gcm.model.MessageGcmRepository;
import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.profile.messages.model.MessageDao;

public final class GcmModule_ProvideMessageGcmRepositoryFactory implements Factory<MessageGcmRepository> {
  private Provider<ApiService> apiService;

  private Provider<MessageDao> messageDao;

  @Override
  public MessageGcmRepository get() {
    return provideMessageGcmRepository(apiService.get(), messageDao.get());
  }

  public static MessageGcmRepository provideMessageGcmRepository(ApiService apiService,
      MessageDao messageDao) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null repository.
    return Preconditions.checkNotNullFromProvides(GcmModule.INSTANCE.provideMessageGcmRepository(apiService, messageDao));
  }
}
