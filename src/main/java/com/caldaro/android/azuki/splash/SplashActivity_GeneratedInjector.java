/*
 * A single method that receives the SplashActivity instance whose injected members are to be
 * filled; it holds no state.
 */
package com.caldaro.android.azuki.splash;

/**
 * Injector interface for {@link SplashActivity}, in the shape of its siblings (missing from the
 * checked-in generated classes). Hilt_SplashActivity casts the activity component to it.
 */
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
