package com.caldaro.android.azuki.group.viewmodel;

import I9.L_2;

import com.caldaro.android.azuki.group.model.GroupRepository;

import m9.e_2;
import m9.j_2;

public final class GroupViewModel_Factory implements e_2<GroupViewModel> {
  private j_2<GroupRepository> repositoryProvider;

  private j_2<L_2> stateHandleProvider;

  @Override
  public GroupViewModel get() {
    return newInstance(repositoryProvider.get(), stateHandleProvider.get());
  }

  /**
   * Arguments go to the GroupViewModel constructor in the same order, giving a new instance per
   * call.
   */
  public static GroupViewModel newInstance(GroupRepository repository,
      L_2 stateHandle) {
    return new GroupViewModel(repository, stateHandle);
  }
}
