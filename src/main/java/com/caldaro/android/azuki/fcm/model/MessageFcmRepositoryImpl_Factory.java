/*
 * Builds a MessageFcmRepositoryImpl: get() reads an ApiService and a MessageDao from their
 * providers, and newInstance passes them to the constructor.
 */
package com.caldaro.android.azuki.fcm.model;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.profile.messages.model.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageFcmRepositoryImpl_Factory implements Factory<MessageFcmRepositoryImpl> {
  private Provider<ApiService> apiServiceProvider;

  private Provider<MessageDao> messageDaoProvider;

  @Override
  public MessageFcmRepositoryImpl get() {
    // Each call asks both providers and constructs a new repository, with arguments in constructor
    // order.
    return newInstance(apiServiceProvider.get(), messageDaoProvider.get());
  }

  public static MessageFcmRepositoryImpl newInstance(ApiService apiService,
      MessageDao messageDao) {
    return new MessageFcmRepositoryImpl(apiService, messageDao);
  }
}
