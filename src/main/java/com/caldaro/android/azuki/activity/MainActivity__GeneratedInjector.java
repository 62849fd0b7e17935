/*
 * Declares injection of dependencies into a MainActivity_ instance through inject.
 */
package com.caldaro.android.azuki.activity;

public interface MainActivity__GeneratedInjector {
  void inject(MainActivity_ mainActivity);
}
