package com.caldaro.android.azuki.group.view;

/**
 * Hilt_GroupListFragment casts its generatedComponent() result to this type before injecting itself.
 */
public interface GroupListFragment_GeneratedInjector {
  void injectGroupListFragment(GroupListFragment groupListFragment);
}
