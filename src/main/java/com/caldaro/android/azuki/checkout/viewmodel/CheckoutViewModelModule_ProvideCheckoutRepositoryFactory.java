/*
 * Supplies a CheckoutRepository, the type that several view model factories in this package take
 * as input. get() resolves an ApiService2 from the stored provider and hands it to newInstance,
 * which asks the CheckoutViewModelModule singleton to build the repository.
 */
package com.caldaro.android.azuki.checkout.viewmodel;

import com.caldaro.android.azuki.checkout.model.CheckoutRepository;
import com.caldaro.android.azuki.network.ApiService2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CheckoutViewModelModule_ProvideCheckoutRepositoryFactory implements Factory<CheckoutRepository> {
  private Provider<ApiService2> serviceProvider;

  public CheckoutViewModelModule_ProvideCheckoutRepositoryFactory(Provider<ApiService2> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CheckoutRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static CheckoutRepository newInstance(ApiService2 service) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no consumer ever receives a null repository from this factory.
    return Preconditions.checkNotNullFromProvides(CheckoutViewModelModule.INSTANCE.provideCheckoutRepository(service));
  }
}
