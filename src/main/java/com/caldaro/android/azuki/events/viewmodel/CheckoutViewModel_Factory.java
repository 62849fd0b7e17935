/*
 * Builds CheckoutViewModel instances from a provided CheckoutRepository.
 */
package com.caldaro.android.azuki.events.viewmodel;

import com.caldaro.android.azuki.events.model.CheckoutRepository;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
    private final Provider<CheckoutRepository> repositoryProvider;

    public CheckoutViewModel_Factory(Provider<CheckoutRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CheckoutViewModel get() {
        // Asks the provider for a repository on each call, so whether instances share one
        // repository depends on that provider's scope.
        return newInstance(repositoryProvider.get());
    }

    public static CheckoutViewModel newInstance(CheckoutRepository repository) {
        return new CheckoutViewModel(repository);
    }
}
