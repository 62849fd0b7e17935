/*
 * Dagger factory that builds a new MessageGcmRepositoryImpl on each get() from an ApiService and a
 * MessageDao drawn from its two providers. newInstance builds one directly from instances the
 * caller already holds.
 */
package com.caldaro.android.azuki.gcm.model;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.profile.messages.model.MessageDao;

public final class MessageGcmRepositoryImpl_Factory implements Factory<MessageGcmRepositoryImpl> {
  private Provider<ApiService> apiServiceProvider;

  private Provider<MessageDao> messageDaoProvider;

  public static MessageGcmRepositoryImpl newInstance(ApiService apiService,
      MessageDao messageDao) {
    return new MessageGcmRepositoryImpl(apiService, messageDao);
  }

  @Override
  public MessageGcmRepositoryImpl get() {
    return newInstance(apiServiceProvider.get(), messageDaoProvider.get());
  }
}
