/*
 * Supplies a MessageRepository built by MessagesViewModelModule.INSTANCE from an ApiService, a
 * ThreadDao and a MessageDao, each taken from the provider handed to the constructor.
 */
package com.caldaro.android.azuki.profile.messages.viewmodel;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.profile.messages.model.MessageDao;
import com.caldaro.android.azuki.profile.messages.model.MessageRepository;
import com.caldaro.android.azuki.profile.messages.model.ThreadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MessagesViewModelModule_ProvidesMessageRepositoryFactory implements Factory<MessageRepository> {
  private Provider<ApiService> apiServiceProvider;

  private Provider<ThreadDao> threadDaoProvider;

  private Provider<MessageDao> messageDaoProvider;

  /**
   * The three providers are stored as given; none is read until get runs, so creating the factory
   * does not build any dependency.
   */
  public MessagesViewModelModule_ProvidesMessageRepositoryFactory(
      Provider<ApiService> apiServiceProvider, Provider<ThreadDao> threadDaoProvider,
      Provider<MessageDao> messageDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.threadDaoProvider = threadDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
  }

  @Override
  public MessageRepository get() {
    return createInstance(apiServiceProvider.get(), threadDaoProvider.get(), messageDaoProvider.get());
  }

  public static MessageRepository createInstance(ApiService apiService,
      ThreadDao threadDao, MessageDao messageDao) {
    // A null result from provideMessageRepository is turned into a NullPointerException here
    // rather than passed on to the view model.
    return Preconditions.checkNotNullFromProvides(MessagesViewModelModule.INSTANCE.provideMessageRepository(apiService, threadDao, messageDao));
  }
}
