/*
 * Builds a GroupListViewModel for Dagger: each get() call fetches a GroupListRepository from the
 * stored provider and passes it to newInstance.
 */
package com.caldaro.android.azuki.group.viewmodel;

import com.caldaro.android.azuki.group.model.GroupListRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GroupListViewModel_Factory implements Factory<GroupListViewModel> {
  private Provider<GroupListRepository> repositoryProvider;

  public GroupListViewModel_Factory(Provider<GroupListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GroupListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Takes an already resolved repository and returns a new view model; nothing is cached.
   */
  public static GroupListViewModel newInstance(GroupListRepository repository) {
    return new GroupListViewModel(repository);
  }
}
