/*
 * Handles Firebase messaging callbacks for incoming messages and refreshed device tokens. Both
 * paths first make sure UserService has a user, loading one if needed. Messages are parsed from a
 * JSON data entry and passed to a handler chosen by type. A new token replaces the previously
 * registered one on the backend, and the returned id is saved in the data store. Network work runs
 * in a private coroutine scope that cancelAll shuts down.
 */
package com.caldaro.android.azuki.fcm

import android.content.Context
import app.request.Response
import com.google.firebase.messaging.RemoteMessage
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.account.data.User
import com.caldaro.android.azuki.datastore.DataStoreRepository
import com.caldaro.android.azuki.fcm.data.DeviceToken
import com.caldaro.android.azuki.fcm.data.FcmPayload
import com.caldaro.android.azuki.fcm.model.DeviceTokenRepository
import com.caldaro.android.azuki.fcm.model.FcmHandlerFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class FcmListenerDelegate(
    private val fcmHandlerFactory: FcmHandlerFactory,
    private val deviceTokenRepository: DeviceTokenRepository,
    private val dataStoreRepository: DataStoreRepository,
    moshi: Moshi,
    ioDispatcher: CoroutineDispatcher,
    private val context: Context
) {
    /**
     * The supervisor job keeps one failed launch from cancelling the others; once cancelAll runs,
     * later launches in this scope do not run.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(ioDispatcher + job)
    private val payloadAdapter: JsonAdapter<FcmPayload> = moshi.adapter(FcmPayload::class.java)
    @Volatile
    private var unregisterJob: Job? = null

    fun cancelAll() {
        job.cancel()
    }

    // Deletes the previously stored device token, if there is one.
    private fun unregisterStoredToken() {
        unregisterJob = scope.launch {
            val deviceTokenId = dataStoreRepository.getString("device_token_id")
                ?: return@launch
            deviceTokenRepository.deleteDeviceToken(deviceTokenId).collect { }
        }
    }

    private fun registerDeviceToken(deviceToken: String) {
        unregisterStoredToken()
        // Capturing the deletion that was just started lets registration wait for it, so the
        // deletion reads the old stored id before the new id overwrites it.
        val pendingUnregister = unregisterJob
        scope.launch {
            pendingUnregister?.join()
            deviceTokenRepository.registerDeviceToken(DeviceToken(deviceToken)).collect { resp ->
                if (resp is Response.Success) {
                    dataStoreRepository.putString("device_token_id", resp.data!!.id!!)
                }
            }
        }
    }

    private fun dispatchPayload(message: RemoteMessage) {
        // Messages without the azuki-data entry are ignored.
        val payloadJson = message.data["azuki-data"] ?: return
        // Malformed JSON is logged and dropped, and so is JSON that parses to null.
        val payload = try {
            payloadAdapter.fromJson(payloadJson)
        } catch (e: Exception) {
            Timber.e(e, "Parsing payload of an FCM message failed")
            null
        } ?: return

        // A missing type falls back to 0 and a missing campaign id to an empty string; if no
        // handler is created, the message is dropped.
        val apsType = payload.apsType ?: 0
        val campaignId = payload.campaignId ?: ""
        val handler = FcmHandler.create(fcmHandlerFactory, apsType, payload, context)
        handler?.campaignId = campaignId
        handler?.handleMessage(message)
    }

    fun onMessageReceived(message: RemoteMessage) {
        val userService = UserService.getInstance()
        if (userService.user2 != null) {
            dispatchPayload(message)
        } else {
            // The message is dispatched once loading finishes, even if no user was found; a load
            // error drops it silently.
            userService.loadUser(object : UserService.OnUserLoadedListener {
                override fun onUserLoaded(user: User?) {
                    dispatchPayload(message)
                }

                override fun onError(exception: Exception) {}
            })
        }
    }

    fun onNewToken(token: String) {
        val userService = UserService.getInstance()
        if (userService.user2 != null) {
            registerDeviceToken(token)
        } else {
            userService.loadUser(object : UserService.OnUserLoadedListener {
                override fun onUserLoaded(user: User?) {
                    // Unlike message handling, registration needs a loaded user; without one, the
                    // token is not sent.
                    if (user != null) {
                        registerDeviceToken(token)
                    }
                }

                override fun onError(exception: Exception) {}
            })
        }
    }
}
