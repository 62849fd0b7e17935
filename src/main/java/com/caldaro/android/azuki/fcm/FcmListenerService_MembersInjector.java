package com.caldaro.android.azuki.fcm;

import I8.u_2;

import I9.L_2;

import a9.b_2;

import com.caldaro.android.azuki.datastore.DataStoreRepository;
import com.caldaro.android.azuki.di.IoDispatcher;
import com.caldaro.android.azuki.fcm.model.DeviceTokenRepository;
import com.caldaro.android.azuki.fcm.model.FcmHandlerFactory;

/**
 * Each static method assigns one field of FcmListenerService directly. Those fields therefore
 * cannot be private.
 */
public final class FcmListenerService_MembersInjector implements b_2<FcmListenerService> {

  public static void injectFcmHandlerFactory(FcmListenerService instance,
      FcmHandlerFactory fcmHandlerFactory) {
    instance.fcmHandlerFactory = fcmHandlerFactory;
  }

  public static void injectDataStoreRepository(FcmListenerService instance,
      DataStoreRepository dataStoreRepository) {
    instance.dataStoreRepository = dataStoreRepository;
  }

  public static void injectDeviceTokenRepository(FcmListenerService instance,
      DeviceTokenRepository deviceTokenRepository) {
    instance.deviceTokenRepository = deviceTokenRepository;
  }

  /**
   * The qualifier selects which binding of this type is injected.
   */
  @IoDispatcher
  public static void injectIoDispatcher(FcmListenerService instance,
      L_2 ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectCoroutineScope(FcmListenerService instance,
      u_2 coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
