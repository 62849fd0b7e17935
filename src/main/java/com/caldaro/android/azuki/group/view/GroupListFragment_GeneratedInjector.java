package com.caldaro.android.azuki.group.view;

/**
 * Hilt_GroupListFragment casts its b() result to this type before injecting itself.
 */
public interface GroupListFragment_GeneratedInjector {
  void injectGroupListFragment(GroupListFragment groupListFragment);
}
