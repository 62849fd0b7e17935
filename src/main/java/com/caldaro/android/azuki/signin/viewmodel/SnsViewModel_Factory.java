/*
 * Builds a new SnsViewModel on each get call from the SnsRepository provider; newInstance serves
 * callers that already hold a repository.
 */
package com.caldaro.android.azuki.signin.viewmodel;

import com.caldaro.android.azuki.signin.model.SnsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SnsViewModel_Factory implements Factory<SnsViewModel> {
  private Provider<SnsRepository> snsRepositoryProvider;

  public static SnsViewModel newInstance(SnsRepository snsRepository) {
    return new SnsViewModel(snsRepository);
  }

  @Override
  public SnsViewModel get() {
    return newInstance(snsRepositoryProvider.get());
  }
}
