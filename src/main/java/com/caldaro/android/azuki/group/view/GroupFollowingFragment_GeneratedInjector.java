package com.caldaro.android.azuki.group.view;

/**
 * Hilt_GroupFollowingFragment casts a generatedComponent() result to this type before injecting itself.
 */
public interface GroupFollowingFragment_GeneratedInjector {
  void injectGroupFollowingFragment(GroupFollowingFragment groupFollowingFragment);
}
