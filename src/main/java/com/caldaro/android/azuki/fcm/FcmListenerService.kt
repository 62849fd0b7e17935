/*
 * Receives Firebase Cloud Messaging callbacks and hands each one to an FcmListenerDelegate that
 * onCreate builds from the injected fields. super.onCreate() must run first so those fields are
 * set before the delegate is built. onMessageReceived and onNewToken depend on onCreate having
 * run, and onDestroy calls cancelAll on the same delegate.
 */
package com.caldaro.android.azuki.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.caldaro.android.azuki.datastore.DataStoreRepository
import com.caldaro.android.azuki.di.IoDispatcher
import com.caldaro.android.azuki.fcm.model.DeviceTokenRepository
import com.caldaro.android.azuki.fcm.model.FcmHandlerFactory
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@AndroidEntryPoint
class FcmListenerService() : Hilt_FcmListenerService() {

    @Inject
    lateinit var fcmHandlerFactory: FcmHandlerFactory

    @Inject
    lateinit var deviceTokenRepository: DeviceTokenRepository

    @Inject
    lateinit var dataStoreRepository: DataStoreRepository

    @Inject
    lateinit var moshi: Moshi

    @Inject
    @IoDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Assigned only in onCreate, so any use before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var delegate: FcmListenerDelegate

    override fun onCreate() {
        super.onCreate()
        delegate = FcmListenerDelegate(
            fcmHandlerFactory,
            deviceTokenRepository,
            dataStoreRepository,
            moshi,
            ioDispatcher,
            applicationContext
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate.cancelAll()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        delegate.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        delegate.onNewToken(token)
    }
}
