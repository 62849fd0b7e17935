/*
 * Dagger factory for the CoroutineDispatcher returned by
 * DispatcherModule.INSTANCE.provideIoDispatcher. It has no dependencies, so get calls the static
 * method directly, and that method rejects a null result with NullPointerException.
 */
package com.caldaro.android.azuki.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatcherModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideIoDispatcher());
  }
}
