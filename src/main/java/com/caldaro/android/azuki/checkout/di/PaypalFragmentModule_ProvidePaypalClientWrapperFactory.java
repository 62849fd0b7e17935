/*
 * Supplies a PaypalClientWrapper for dependency injection without any inputs. get() delegates to
 * the static providePaypalClientWrapper, which asks the module singleton for a wrapper and throws
 * if it is null.
 */
package com.caldaro.android.azuki.checkout.di;

import com.caldaro.android.azuki.checkout.data.PaypalClientWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaypalFragmentModule_ProvidePaypalClientWrapperFactory implements Factory<PaypalClientWrapper> {
  @Override
  public PaypalClientWrapper get() {
    return providePaypalClientWrapper();
  }

  public static PaypalClientWrapper providePaypalClientWrapper() {
    return Preconditions.checkNotNullFromProvides(PaypalFragmentModule.INSTANCE.createPaypalClientWrapper());
  }
}
