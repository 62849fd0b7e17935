/*
 * Creates AuthenticatorViewModel instances for the dependency graph. get() pulls a
 * DataStoreRepository from its provider and passes it to newInstance, so each call builds a new
 * view model.
 */
package com.caldaro.android.azuki.account;

import com.caldaro.android.azuki.datastore.DataStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthenticatorViewModel_Factory implements Factory<AuthenticatorViewModel> {
    private Provider<DataStoreRepository> repositoryProvider;

    public AuthenticatorViewModel_Factory(Provider<DataStoreRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static AuthenticatorViewModel_Factory create(Provider<DataStoreRepository> repositoryProvider) {
        return new AuthenticatorViewModel_Factory(repositoryProvider);
    }

    @Override
    public AuthenticatorViewModel get() {
        // The repository is fetched on each call; whether callers share it depends on the
        // provider's scope.
        return newInstance(this.repositoryProvider.get());
    }

    public static AuthenticatorViewModel newInstance(DataStoreRepository dataStoreRepository) {
        return new AuthenticatorViewModel(dataStoreRepository);
    }
}
