/*
 * Lets the Hilt component inject the listener service's fields through a single call.
 */
package com.caldaro.android.azuki.fcm;

public interface FcmListenerService_GeneratedInjector {
  void injectService(FcmListenerService fcmListenerService);
}
