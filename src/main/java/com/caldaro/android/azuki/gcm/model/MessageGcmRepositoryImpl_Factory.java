package com.caldaro.android.azuki.gcm.model;

import c9.e_2;
import c9.j_2;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.profile.messages.model.MessageDao;

/**
 * Builds a repository from its two providers.
 */
public final class MessageGcmRepositoryImpl_Factory implements e_2<MessageGcmRepositoryImpl> {
  private j_2<ApiService> apiServiceProvider;

  private j_2<MessageDao> messageDaoProvider;

  public static MessageGcmRepositoryImpl newInstance(ApiService apiService,
      MessageDao messageDao) {
    return new MessageGcmRepositoryImpl(apiService, messageDao);
  }

  @Override
  public MessageGcmRepositoryImpl get() {
    // Each call makes a new repository, pulling fresh values from both providers.
    return newInstance(apiServiceProvider.get(), messageDaoProvider.get());
  }
}
