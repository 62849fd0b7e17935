/*
 * Declares the single method a component uses to inject a HostingActivity's members.
 */
package com.caldaro.android.azuki.profile.hosting;

public interface HostingActivity_GeneratedInjector {
  void injectHostingActivity(HostingActivity hostingActivity);
}
