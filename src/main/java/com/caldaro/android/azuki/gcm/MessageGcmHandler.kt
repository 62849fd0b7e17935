/*
 * Turns an incoming message push payload into a system notification. handleMessage checks the
 * message and thread ids and refreshes the user. It then blocks while the repository fetches the
 * message and stores each successful result in the message field. loadAvatarAndNotify reads that
 * field and calls sendNotification either at once or from Glide's callbacks. sendNotification
 * builds a launch intent that carries the thread and campaign ids, makes sure the channel exists,
 * and posts the notification under the message id.
 */
package com.caldaro.android.azuki.gcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fasterxml.jackson.databind.JsonNode
import com.google.firebase.messaging.RemoteMessage
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.data.models.messages.Message
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType
import com.caldaro.android.azuki.gcm.model.MessageGcmRepository
import com.caldaro.android.azuki.utils.Html
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.runBlocking
import resource.Resource

class MessageGcmHandler(
    payloadNode: JsonNode, private val context: Context,
    private val messageGcmRepository: MessageGcmRepository
) : GCMHandler(payloadNode) {
    private lateinit var message: Message
    override fun getReasonString(): String {
        return "MESSAGE_RECEIVED"
    }

    private fun refreshUser() {
        UserService.getInstance().loadUser(null, true)
    }

    override fun handleMessage(remoteMessage: RemoteMessage?) {
        val payload = payload ?: return
        val messageId = payload["azuki-message-id"] ?: return
        // Jackson's intValue returns 0 for non-numeric nodes, so a textual or missing-number id is
        // dropped here along with zero and negative ids.
        if (messageId.intValue() <= 0) {
            return
        }

        val messageIdText = messageId.asText() ?: return

        val threadId = payload["azuki-thread-id"] ?: return
        val mThreadId = threadId.asText()

        refreshUser()

        // runBlocking holds the calling thread until the fetch flow completes. collectLatest
        // cancels the block for an earlier emission when a newer one arrives.
        runBlocking {
            messageGcmRepository.fetchMessage(
                messageIdText,
                mThreadId
            ).collectLatest {
                // Loading and error emissions are skipped, so only successful fetches lead to a
                // notification.
                val message = (it as? Resource.Success)?.data ?: return@collectLatest
                message.let {
                    // The field must be set before loadAvatarAndNotify, because that method and
                    // the Glide callbacks read message rather than taking it as a parameter.
                    this@MessageGcmHandler.message = it
                    loadAvatarAndNotify(
                        this@MessageGcmHandler.message.user.getLargeOrSmallAvatar()
                    )
                }
            }
        }

    }

    private fun loadAvatarAndNotify(url: String?) {
        val builder: NotificationCompat.Builder = createNotificationBuilder()
        if (url == null) {
            sendNotification(context, builder, message, null, campaignId)
            return
        }
        // The load is asynchronous. Both the success and failure callbacks post the notification,
        // the failure case without a bitmap, so a bad avatar URL still produces a notification.
        Glide.with(context).asBitmap().load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    sendNotification(context, builder, message, resource, campaignId)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Do nothing
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    sendNotification(context, builder, message, null, campaignId)
                }
            })
    }

    companion object {
        fun sendNotification(
            context: Context,
            builder: NotificationCompat.Builder,
            message: Message,
            bitmap: Bitmap?,
            campaignId: String
        ) {
            val contentIntent =
                createContentIntent(
                    context,
                    createActionInfo(message.threadId, campaignId),
                    message.id
                )
            showNotification(context, builder, message, bitmap, contentIntent, createChannel(context))
        }

        private fun showNotification(
            context: Context,
            builder: NotificationCompat.Builder,
            message: Message,
            bitmap: Bitmap?,
            contentIntent: PendingIntent?,
            channelId: String
        ) {
            // Without an avatar bitmap, the bundled noimage drawable is used as the large icon.
            val largeIcon: Bitmap = bitmap ?: BitmapFactory.decodeResource(context.resources, R.drawable.noimage)
            val sender = context.getString(R.string.message_from_user, message.user.nickname)

            // Subject wins when present. Otherwise the full body goes into the expanded
            // BigTextStyle, and the collapsed text is the plain-text body cut to 70 characters, so
            // a 200-character body shows its first 70 and a 30-character body shows all 30. With
            // neither, the attachment label is shown.
            val description: String =
                if (message.subject.isNotBlank()) {
                    message.subject
                } else if (message.body.isNotBlank()) {
                    builder.setStyle(NotificationCompat.BigTextStyle().bigText(message.body))
                    val plainBody = Html.toPlainText(message.body)
                    plainBody.substring(0, Math.min(plainBody.length, 70))
                } else {
                    context.getString(R.string.attachment)
                }

            builder.setTicker(sender)
            builder.setContentTitle(message.user.nickname)
            builder.setLargeIcon(largeIcon)
            builder.setContentText(description)
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
            builder.setContentIntent(contentIntent)
            builder.setChannelId(channelId)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification = builder.build()
            // Using the message id as the notification id means a repeat notification for the same
            // message replaces the earlier one.
            notificationManager.notify(message.id.toInt(), notification)
        }

        /**
         * These extras travel inside ACTION_INFO on the launch intent. They tell the app to open
         * the thread and record which push campaign caused the open.
         */
        private fun createActionInfo(threadId: String, campaignId: String): AppActionInfo {
            val extras = Bundle().apply {
                putString("NOTIFICATION_TYPE", "MESSAGE_RECEIVED")
                putString("MESSAGE_THREAD_ID", threadId)
                putString("PUSH_CAMPAIGN_ID", campaignId)
            }
            return AppActionInfo(AppActionType.OPEN_MESSAGE_THREAD, extras)
        }

        /**
         * The channel is ensured before every post, and its id is returned so the builder can
         * target it.
         */
        private fun createChannel(context: Context): String {
            val notifManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            GCMHandler.ensureNotificationChannel(context, notifManager, "NOTIFICATION_CHANNEL_ID_ALL")
            return "NOTIFICATION_CHANNEL_ID_ALL"
        }

        private fun createContentIntent(
            context: Context,
            appActionInfo: AppActionInfo, messageId: String
        ): PendingIntent? {
            val packageName = context.applicationInfo.packageName
            val packageManager = context.packageManager
            // An app with no launch activity yields null here. The notification is then shown with
            // no tap action.
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                ?: return null
            launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            launchIntent.putExtra("ACTION_INFO", appActionInfo)
            // The message id as request code keeps pending intents for different messages apart.
            // CANCEL_CURRENT replaces an older one for the same message, ONE_SHOT lets it fire
            // once, and IMMUTABLE is required when targeting Android 12 and later.
            return PendingIntent.getActivity(
                context, messageId.toInt(), launchIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
