/*
 * Declares the single method a component uses to fill a MainProfileFragment's injected members.
 */
package com.caldaro.android.azuki.profile;

public interface MainProfileFragment_GeneratedInjector {
  void injectMainProfileFragment(MainProfileFragment mainProfileFragment);
}
