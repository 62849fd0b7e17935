package com.caldaro.android.azuki.checkout.di;

import com.caldaro.android.azuki.checkout.data.PaypalClientWrapper;

import m9.Factory;
import m9.Preconditions;

public final class PaypalFragmentModule_ProvidePaypalClientWrapperFactory implements Factory<PaypalClientWrapper> {
  @Override
  public PaypalClientWrapper get() {
    return providePaypalClientWrapper();
  }

  /**
   * Takes no dependencies. Every get() asks PaypalFragmentModule for the client wrapper.
   */
  public static PaypalClientWrapper providePaypalClientWrapper() {
    return Preconditions.d(PaypalFragmentModule.INSTANCE.createPaypalClientWrapper());
  }
}
