/*
 * Hilt injector interface that fills GCMListenerService's injected fields.
 */
package com.caldaro.android.azuki.gcm;

public interface GCMListenerService_GeneratedInjector {
  void injectGCMListenerService(GCMListenerService GCMListenerService);
}
