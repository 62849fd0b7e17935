package com.caldaro.android.azuki.account;

import com.caldaro.android.azuki.datastore.DataStoreRepository;

import m9.e_2;
import m9.j_2;

/**
 * Builds the view model from a repository, which is fetched from the provider on every get call.
 */
public final class AuthenticatorViewModel_Factory implements e_2<AuthenticatorViewModel> {
    private j_2<DataStoreRepository> repositoryProvider;

    @Override
    public AuthenticatorViewModel get() {
        return newInstance(this.repositoryProvider.get());
    }

    public static AuthenticatorViewModel newInstance(DataStoreRepository dataStoreRepository) {
        return new AuthenticatorViewModel(dataStoreRepository);
    }
}
