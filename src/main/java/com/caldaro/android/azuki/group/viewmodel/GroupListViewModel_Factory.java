package com.caldaro.android.azuki.group.viewmodel;

import com.caldaro.android.azuki.group.model.GroupListRepository;

import m9.e_2;
import m9.j_2;

/**
 * Each call builds a new GroupListViewModel from whatever the provider currently returns.
 */
public final class GroupListViewModel_Factory implements e_2<GroupListViewModel> {
  private j_2<GroupListRepository> repositoryProvider;

  @Override
  public GroupListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static GroupListViewModel newInstance(GroupListRepository repository) {
    return new GroupListViewModel(repository);
  }
}
