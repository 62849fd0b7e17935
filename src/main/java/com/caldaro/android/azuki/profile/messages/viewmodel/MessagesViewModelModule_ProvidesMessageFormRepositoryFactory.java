/*
 * Supplies a MessageFormRepository by passing the ApiService from its provider to
 * MessagesViewModelModule.INSTANCE.provideMessageFormRepository.
 */
package com.caldaro.android.azuki.profile.messages.viewmodel;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.profile.messages.model.MessageFormRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MessagesViewModelModule_ProvidesMessageFormRepositoryFactory implements Factory<MessageFormRepository> {
  private Provider<ApiService> apiServiceProvider;

  @Override
  public MessageFormRepository get() {
    return createInstance(apiServiceProvider.get());
  }

  public static MessageFormRepository createInstance(ApiService apiService) {
    // checkNotNullFromProvides returns the repository unchanged but throws a NullPointerException
    // if the module method returned null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(MessagesViewModelModule.INSTANCE.provideMessageFormRepository(apiService));
  }
}
