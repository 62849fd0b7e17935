package com.caldaro.android.azuki.group.view;

/**
 * Hilt_GroupActivity casts its generatedComponent() result to this type before injecting itself.
 */
public interface GroupActivity_GeneratedInjector {
  void injectGroupActivity(GroupActivity groupActivity);
}
