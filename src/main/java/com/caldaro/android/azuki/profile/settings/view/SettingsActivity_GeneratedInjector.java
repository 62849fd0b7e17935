/*
 * A single method taking the SettingsActivity to inject; the interface declares nothing else.
 */
package com.caldaro.android.azuki.profile.settings.view;

/**
 * Hilt's injector interface for SettingsActivity (the activity component implements it;
 * Hilt_SettingsActivity casts the component to it).
 */
public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
