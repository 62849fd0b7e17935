/*
 * Creates a new MessageFormViewModel on each get call, passing it the MessageFormRepository taken
 * from its provider at that moment.
 */
package com.caldaro.android.azuki.profile.messages.viewmodel;

import com.caldaro.android.azuki.profile.messages.model.MessageFormRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageFormViewModel_Factory implements Factory<MessageFormViewModel> {
  private Provider<MessageFormRepository> messageFormRepositoryProvider;

  @Override
  public MessageFormViewModel get() {
    return newInstance(messageFormRepositoryProvider.get());
  }

  /**
   * Static entry point usable without a factory instance; it adds no checks on the repository
   * argument.
   */
  public static MessageFormViewModel newInstance(MessageFormRepository messageFormRepository) {
    return new MessageFormViewModel(messageFormRepository);
  }
}
