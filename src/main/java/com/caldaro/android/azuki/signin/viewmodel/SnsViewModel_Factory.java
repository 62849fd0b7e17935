package com.caldaro.android.azuki.signin.viewmodel;

import com.caldaro.android.azuki.signin.model.SnsRepository;

import m9.e_2;
import m9.j_2;

public final class SnsViewModel_Factory implements e_2<SnsViewModel> {
  private j_2<SnsRepository> snsRepositoryProvider;

  public static SnsViewModel newInstance(SnsRepository snsRepository) {
    return new SnsViewModel(snsRepository);
  }

  @Override
  public SnsViewModel get() {
    // Returns a new SnsViewModel on every call; newInstance allows construction without a
    // provider.
    return newInstance(snsRepositoryProvider.get());
  }
}
