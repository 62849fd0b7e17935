/*
 * Static setters that place each dependency straight into a field of FcmListenerService, one
 * method per field: the handler factory, data store, device token repository, IO dispatcher and
 * Moshi. The fields must be visible in this package for the assignments to compile. The
 * @IoDispatcher qualifier marks which dispatcher binding is meant.
 */
package com.caldaro.android.azuki.fcm;

import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

import com.caldaro.android.azuki.datastore.DataStoreRepository;
import com.caldaro.android.azuki.di.IoDispatcher;
import com.caldaro.android.azuki.fcm.model.DeviceTokenRepository;
import com.caldaro.android.azuki.fcm.model.FcmHandlerFactory;

public final class FcmListenerService_MembersInjector {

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

  @IoDispatcher
  public static void injectIoDispatcher(FcmListenerService instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectMoshi(FcmListenerService instance,
      Moshi moshi) {
    instance.moshi = moshi;
  }
}
