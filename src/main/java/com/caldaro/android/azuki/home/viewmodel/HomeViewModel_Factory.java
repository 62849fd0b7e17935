/*
 * Builds a HomeViewModel for Dagger: each get call pulls a repository and a dispatcher from their
 * providers and passes them to newInstance, which calls the constructor directly.
 */
package com.caldaro.android.azuki.home.viewmodel;

import com.caldaro.android.azuki.home.model.HomeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private Provider<HomeRepository> repositoryProvider;

  private Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Public and unchecked, so a null provider surfaces only when get runs.
   */
  public HomeViewModel_Factory(Provider<HomeRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static HomeViewModel newInstance(HomeRepository repository,
      CoroutineDispatcher dispatcher) {
    return new HomeViewModel(repository, dispatcher);
  }
}
