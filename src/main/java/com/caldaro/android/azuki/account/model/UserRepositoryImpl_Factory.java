/*
 * Produces a UserRepositoryImpl for dependency injection. get() takes an ApiService from the held
 * provider and passes it to newInstance, which calls the constructor, so every get() returns a new
 * repository.
 */
package com.caldaro.android.azuki.account.model;

import com.caldaro.android.azuki.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private Provider<ApiService> apiServiceProvider;

  public UserRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static UserRepositoryImpl newInstance(ApiService apiService) {
    return new UserRepositoryImpl(apiService);
  }
}
