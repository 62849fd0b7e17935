package com.caldaro.android.azuki.group.view;

/**
 * Hilt_GroupHomeFragment casts its generatedComponent() result to this type before injecting itself.
 */
public interface GroupHomeFragment_GeneratedInjector {
  void injectGroupHomeFragment(GroupHomeFragment groupHomeFragment);
}
