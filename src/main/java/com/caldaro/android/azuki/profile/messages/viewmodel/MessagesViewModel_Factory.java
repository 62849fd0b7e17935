/*
 * Creates a MessagesViewModel around a MessageRepository, keeping the repository provider fixed
 * from construction and asking it for a repository on every get call.
 */
package com.caldaro.android.azuki.profile.messages.viewmodel;

import com.caldaro.android.azuki.profile.messages.model.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessagesViewModel_Factory implements Factory<MessagesViewModel> {
  private final Provider<MessageRepository> messageRepositoryProvider;

  public MessagesViewModel_Factory(Provider<MessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public MessagesViewModel get() {
    return newInstance(messageRepositoryProvider.get());
  }

  /**
   * Each call constructs a fresh view model; nothing is cached here.
   */
  public static MessagesViewModel newInstance(MessageRepository messageRepository) {
    return new MessagesViewModel(messageRepository);
  }
}
