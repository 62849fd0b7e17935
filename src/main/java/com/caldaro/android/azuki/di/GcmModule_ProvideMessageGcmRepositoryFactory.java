package com.caldaro.android.azuki.di;

import c9.e_2;
import c9.i_2;
import c9.j_2;

import com.caldaro.android.azuki.gcm.model.MessageGcmRepository;
import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.profile.messages.model.MessageDao;

/**
 * Provides the MessageGcmRepository that GcmModule builds from the api service and message DAO
 * providers.
 */
public final class GcmModule_ProvideMessageGcmRepositoryFactory implements e_2<MessageGcmRepository> {
  private j_2<ApiService> apiService;

  private j_2<MessageDao> messageDao;

  @Override
  public MessageGcmRepository get() {
    // Each get call resolves both providers again before asking GcmModule for a repository.
    return provideMessageGcmRepository(apiService.get(), messageDao.get());
  }

  public static MessageGcmRepository provideMessageGcmRepository(ApiService apiService,
      MessageDao messageDao) {
    return i_2.d(GcmModule.INSTANCE.provideMessageGcmRepository(apiService, messageDao));
  }
}
