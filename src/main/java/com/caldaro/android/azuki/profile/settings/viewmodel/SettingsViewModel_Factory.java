/*
 * Creates a SettingsViewModel on each get call, giving it the repository taken from
 * repositoryProvider. newInstance does the same for a repository passed in directly.
 */
package com.caldaro.android.azuki.profile.settings.viewmodel;

import com.caldaro.android.azuki.profile.settings.model.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private Provider<SettingsRepository> repositoryProvider;

  @Override
  public SettingsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SettingsViewModel newInstance(SettingsRepository repository) {
    return new SettingsViewModel(repository);
  }
}
