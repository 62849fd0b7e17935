package com.caldaro.android.azuki.group.view;

/**
 * Hilt_GroupHostingFragment casts a generatedComponent() result to this type before injecting itself.
 */
public interface GroupHostingFragment_GeneratedInjector {
  void injectGroupHostingFragment(GroupHostingFragment groupHostingFragment);
}
