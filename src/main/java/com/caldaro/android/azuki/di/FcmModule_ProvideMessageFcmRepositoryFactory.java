/*
 * Dagger factory for the MessageFcmRepository binding: each get() resolves an ApiService and then
 * a MessageDao from their providers and has FcmModule.INSTANCE build the repository from both.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.fcm.model.MessageFcmRepository;
import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.profile.messages.model.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FcmModule_ProvideMessageFcmRepositoryFactory implements Factory<MessageFcmRepository> {
  private Provider<ApiService> apiServiceProvider;

  private Provider<MessageDao> messageDaoProvider;

  public static MessageFcmRepository provideMessageFcmRepository(ApiService apiService,
      MessageDao messageDao) {
    // Throws instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(FcmModule.INSTANCE.provideMessageFcmRepository(apiService, messageDao));
  }

  @Override
  public MessageFcmRepository get() {
    // Both providers are read on every call, in the same order as the static method's parameters.
    return provideMessageFcmRepository(apiServiceProvider.get(), messageDaoProvider.get());
  }
}
