package com.caldaro.android.azuki.group.view;

/**
 * Hilt_GroupEventFragment casts its generatedComponent() result to this type before injecting itself.
 */
public interface GroupEventFragment_GeneratedInjector {
  void injectGroupEventFragment(GroupEventFragment groupEventFragment);
}
