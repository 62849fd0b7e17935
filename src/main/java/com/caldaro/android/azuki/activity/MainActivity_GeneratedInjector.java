/*
 * Declares injection of dependencies into a MainActivity through one inject method.
 */
package com.caldaro.android.azuki.activity;

public interface MainActivity_GeneratedInjector {
  void inject(MainActivity mainActivity);
}
