/*
 * Creates a GroupViewModel for Dagger, fetching a GroupRepository and a CoroutineDispatcher from
 * the two providers on every get() call.
 */
package com.caldaro.android.azuki.group.viewmodel;

import kotlinx.coroutines.CoroutineDispatcher;

import com.caldaro.android.azuki.group.model.GroupRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GroupViewModel_Factory implements Factory<GroupViewModel> {
  private Provider<GroupRepository> repositoryProvider;

  private Provider<CoroutineDispatcher> stateHandleProvider;

  @Override
  public GroupViewModel get() {
    return newInstance(repositoryProvider.get(), stateHandleProvider.get());
  }

  /**
   * Takes both dependencies already resolved, so the view model can be built without going through
   * providers.
   */
  public static GroupViewModel newInstance(GroupRepository repository,
      CoroutineDispatcher stateHandle) {
    return new GroupViewModel(repository, stateHandle);
  }
}
