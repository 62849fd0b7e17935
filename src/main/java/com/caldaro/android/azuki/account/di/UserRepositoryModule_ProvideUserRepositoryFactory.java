package com.caldaro.android.azuki.account.di;

import com.caldaro.android.azuki.account.model.UserRepository;
import com.caldaro.android.azuki.network.ApiService;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

/**
 * Supplies UserRepository through UserRepositoryModule and asks the ApiService provider again on
 * every get() call.
 */
public final class UserRepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private Provider<ApiService> apiServiceProvider;

  @Override
  public UserRepository get() {
    return provideUserRepository(apiServiceProvider.get());
  }

  /**
   * Callers that already hold an ApiService can use this static entry and skip the provider.
   */
  public static UserRepository provideUserRepository(ApiService apiService) {
    return Preconditions.d(UserRepositoryModule.INSTANCE.createUserRepository(apiService));
  }
}
