package com.caldaro.android.azuki.profile.settings.viewmodel;

import com.caldaro.android.azuki.profile.settings.model.SettingsRepository;

import m9.e_2;
import m9.j_2;

/**
 * Each get call creates a new SettingsViewModel with the repository repositoryProvider returns at
 * that moment.
 */
public final class SettingsViewModel_Factory implements e_2<SettingsViewModel> {
  private j_2<SettingsRepository> repositoryProvider;

  @Override
  public SettingsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SettingsViewModel newInstance(SettingsRepository repository) {
    return new SettingsViewModel(repository);
  }
}
