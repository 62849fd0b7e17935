/*
 * Builds an InboxViewModel from message, event and pod repositories, fetching each from its
 * provider on every get call so each call yields a new view model.
 */
package com.caldaro.android.azuki.profile.messages.viewmodel;

import com.caldaro.android.azuki.events.model.EventRepository;
import com.caldaro.android.azuki.pod.model.PodRepository;
import com.caldaro.android.azuki.profile.messages.model.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  private Provider<MessageRepository> messageRepositoryProvider;

  private Provider<EventRepository> eventRepositoryProvider;

  private Provider<PodRepository> podRepositoryProvider;

  @Override
  public InboxViewModel get() {
    // Arguments are evaluated left to right, so the message repository provider is asked first,
    // then the event provider, then the pod provider.
    return newInstance(messageRepositoryProvider.get(), eventRepositoryProvider.get(), podRepositoryProvider.get());
  }

  public static InboxViewModel newInstance(MessageRepository messageRepository,
      EventRepository eventRepository, PodRepository podRepository) {
    return new InboxViewModel(messageRepository, eventRepository, podRepository);
  }
}
