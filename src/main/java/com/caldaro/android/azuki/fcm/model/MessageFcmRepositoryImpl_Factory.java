package com.caldaro.android.azuki.fcm.model;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.profile.messages.model.MessageDao;

import m9.e_2;
import m9.j_2;

public final class MessageFcmRepositoryImpl_Factory implements e_2<MessageFcmRepositoryImpl> {
  private j_2<ApiService> apiServiceProvider;

  private j_2<MessageDao> messageDaoProvider;

  /**
   * Reads both providers on every call and builds a new repository. The arguments must keep the
   * constructor's order: API service, then DAO.
   */
  @Override
  public MessageFcmRepositoryImpl get() {
    return newInstance(apiServiceProvider.get(), messageDaoProvider.get());
  }

  public static MessageFcmRepositoryImpl newInstance(ApiService apiService,
      MessageDao messageDao) {
    return new MessageFcmRepositoryImpl(apiService, messageDao);
  }
}
