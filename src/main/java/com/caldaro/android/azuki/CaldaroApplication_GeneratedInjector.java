/*
 * Lets SingletonC inject CaldaroApplication's fields through one method.
 */
package com.caldaro.android.azuki;

public interface CaldaroApplication_GeneratedInjector {
  void injectApplication(CaldaroApplication caldaroApplication);
}
