package com.caldaro.android.azuki.di;

import I9.CoroutineDispatcher;

import m9.Factory;
import m9.Preconditions;

public final class DispatcherModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  /**
   * Takes no inputs; each call asks DispatcherModule again and keeps nothing here.
   */
  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.d(DispatcherModule.instance.provideIoDispatcher());
  }
}
