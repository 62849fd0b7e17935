/*
 * Supplies a CheckoutRepository by passing the provided ApiService2 to CheckoutViewModelModule's
 * provider method.
 */
package com.caldaro.android.azuki.events.viewmodel;

import com.caldaro.android.azuki.events.model.CheckoutRepository;
import com.caldaro.android.azuki.network.ApiService2;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutViewModelModule_ProvideCheckoutRepositoryFactory implements Factory<CheckoutRepository> {
    private  Provider<ApiService2> serviceProvider;

    public CheckoutViewModelModule_ProvideCheckoutRepositoryFactory(Provider<ApiService2> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public CheckoutRepository get() {
        return provideCheckoutRepository(serviceProvider.get());
    }

    public static CheckoutRepository provideCheckoutRepository(ApiService2 service) {
        // checkNotNullFromProvides fails at once if the module method returns null, rather than
        // handing null to the caller.
        return Preconditions.checkNotNullFromProvides(CheckoutViewModelModule.INSTANCE.provideCheckoutRepository(service));
    }
}
