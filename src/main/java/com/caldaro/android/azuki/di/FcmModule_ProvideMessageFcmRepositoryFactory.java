package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.fcm.model.MessageFcmRepository;
import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.profile.messages.model.MessageDao;

import m9.e_2;
import m9.i_2;
import m9.j_2;

/**
 * Supplies the MessageFcmRepository that FcmModule builds from an ApiService and a MessageDao.
 */
public final class FcmModule_ProvideMessageFcmRepositoryFactory implements e_2<MessageFcmRepository> {
  private j_2<ApiService> apiServiceProvider;

  private j_2<MessageDao> messageDaoProvider;

  public static MessageFcmRepository provideMessageFcmRepository(ApiService apiService,
      MessageDao messageDao) {
    return i_2.d(FcmModule.instance.provideMessageFcmRepository(apiService, messageDao));
  }

  @Override
  public MessageFcmRepository get() {
    // Both providers are queried on every call, apiServiceProvider first and then
    // messageDaoProvider.
    return provideMessageFcmRepository(apiServiceProvider.get(), messageDaoProvider.get());
  }
}
