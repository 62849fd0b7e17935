/*
 * Dagger factory that builds EventPodViewModel instances. get() takes a PodRepository from the
 * stored provider on each call and passes it to newInstance, which calls the constructor directly.
 */
package com.caldaro.android.azuki.events.viewmodel;

import com.caldaro.android.azuki.pod.model.PodRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventPodViewModel_Factory implements Factory<EventPodViewModel> {
  private Provider<PodRepository> podRepositoryProvider;

  public EventPodViewModel_Factory(Provider<PodRepository> podRepositoryProvider) {
    this.podRepositoryProvider = podRepositoryProvider;
  }

  @Override
  public EventPodViewModel get() {
    return newInstance(podRepositoryProvider.get());
  }

  public static EventPodViewModel newInstance(PodRepository podRepository) {
    return new EventPodViewModel(podRepository);
  }
}
