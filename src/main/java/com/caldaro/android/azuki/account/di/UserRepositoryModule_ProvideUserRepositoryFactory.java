/*
 * Produces a UserRepository for dependency injection. get() takes an ApiService from the held
 * provider on each call and hands it to the static provideUserRepository. That method asks the
 * module singleton to build the repository and throws if the result is null.
 */
package com.caldaro.android.azuki.account.di;

import com.caldaro.android.azuki.account.model.UserRepository;
import com.caldaro.android.azuki.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserRepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private Provider<ApiService> apiServiceProvider;

  public UserRepositoryModule_ProvideUserRepositoryFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(apiServiceProvider.get());
  }

  public static UserRepository provideUserRepository(ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(UserRepositoryModule.INSTANCE.createUserRepository(apiService));
  }
}
