package com.caldaro.android.azuki.di;

import I8.Moshi;

import m9.Factory;
import m9.Preconditions;

public final class AppModule_ProvideMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return provideMoshi();
  }

  /**
   * Takes no inputs, so every call goes straight to the shared AppModule instance.
   */
  public static Moshi provideMoshi() {
    return Preconditions.d(AppModule.instance.provideMoshi());
  }
}
