/*
 * Turns a message-received push into a system notification. handleMessage checks the payload ids,
 * refreshes the current user, then blocks while the repository flow loads the message. Each
 * successful response is stored in the message field, and the sender's avatar is loaded through
 * Glide. Whichever way that ends (no URL, image ready, load failed), it calls the companion show.
 * show makes sure the channel exists, builds a one-shot PendingIntent that opens the thread, and
 * posts the notification under the message id.
 */
package com.caldaro.android.azuki.fcm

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
import com.google.firebase.messaging.RemoteMessage
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.account.UserService
import com.caldaro.android.azuki.data.models.messages.Message
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType
import com.caldaro.android.azuki.fcm.data.FcmPayload
import com.caldaro.android.azuki.fcm.model.MessageFcmRepository
import com.caldaro.android.azuki.utils.Html
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.runBlocking
import app.request.Response

class MessageFcmHandler(
    payload: FcmPayload,
    private val context: Context,
    private val messageFcmRepository: MessageFcmRepository,
) : FcmHandler(payload) {

    override fun getReasonString(): String {
        return "MESSAGE_RECEIVED"
    }

    override fun handleMessage(remoteMessage: RemoteMessage?) {
        val payload = payload ?: return
        val messageId = payload.messageId ?: return
        // A messageId that is not a positive integer ends handling before anything is loaded. For
        // example, "abc" is read as 0, and "-3" is negative.
        if ((messageId.toIntOrNull() ?: 0) <= 0) {
            return
        }
        val threadId = payload.threadId ?: return
        refreshUser()
        // runBlocking holds the calling thread until the repository flow completes, so
        // handleMessage returns only after every emitted response has been handled.
        runBlocking {
            messageFcmRepository.loadMessage(messageId, threadId)
                .collectLatest { response ->
                    if (response !is Response.Success) {
                        return@collectLatest
                    }
                    val message = response.data ?: return@collectLatest
                    // Kept in the field because loadAvatarImage and its Glide callbacks read
                    // message instead of taking it as a parameter.
                    this@MessageFcmHandler.message = message
                    val avatarUrl = this@MessageFcmHandler.message.user.getLargeOrSmallAvatar()
                    loadAvatarImage(avatarUrl)
                }
        }
    }

    private fun refreshUser() {
        val userService = UserService.getInstance()
        userService.loadUser(null, true)
    }

    companion object {
        /**
         * Both the PendingIntent request code and the notification id come from
         * message.id.toInt(), so an id that does not parse as an Int throws NumberFormatException
         * here.
         */
        fun show(
            context: Context,
            builder: NotificationCompat.Builder,
            message: Message,
            bitmap: Bitmap?,
            campaignId: String,
        ) {
            showNotification(
                context,
                builder,
                message,
                bitmap,
                createPendingIntent(
                    context,
                    buildActionInfo(message.threadId, campaignId),
                    message.id
                ),
                ensureChannel(context)
            )
        }

        /**
         * Every message notification uses this one channel id, which is passed to
         * ensureNotificationChannel before it is returned.
         */
        private fun ensureChannel(context: Context): String {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = "NOTIFICATION_CHANNEL_ID_ALL"
            ensureNotificationChannel(context, notificationManager, channelId)
            return channelId
        }

        private fun buildActionInfo(threadId: String, campaignId: String): AppActionInfo {
            val data = Bundle()
            data.putString("NOTIFICATION_TYPE", "MESSAGE_RECEIVED")
            data.putString("MESSAGE_THREAD_ID", threadId)
            data.putString("PUSH_CAMPAIGN_ID", campaignId)
            return AppActionInfo(AppActionType.OPEN_MESSAGE_THREAD, data)
        }

        private fun createPendingIntent(
            context: Context,
            actionInfo: AppActionInfo,
            messageId: String
        ): PendingIntent? {
            val packageName = context.applicationInfo.packageName
            // getLaunchIntentForPackage returns null when the package has no launcher activity. In
            // that case no PendingIntent is made and the notification has no tap action.
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            return intent?.let {
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                it.putExtra("ACTION_INFO", actionInfo)

                // The request code is the message id, so each message gets its own PendingIntent.
                // FLAG_CANCEL_CURRENT replaces an earlier one for the same id, FLAG_ONE_SHOT lets
                // it fire once, and FLAG_IMMUTABLE stops the extras from being changed.
                PendingIntent.getActivity(
                    context,
                    messageId.toInt(),
                    it,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        }

        private fun showNotification(
            context: Context,
            builder: NotificationCompat.Builder,
            message: Message,
            largeIcon: Bitmap?,
            pendingIntent: PendingIntent?,
            channelId: String
        ) {
            // The bundled image stands in when there is no avatar URL or the download failed.
            val largeIconBitmap = largeIcon
                ?: BitmapFactory.decodeResource(context.resources, R.drawable.img_empty_communities)

            val subText = context.getString(R.string.fcm_message_title, message.user.nickname)

            // A non-blank subject wins. Otherwise, with a blank subject and a 100-character
            // plain-text body, the expanded style shows the raw body and the collapsed text is the
            // first 70 characters of Html.toPlainText(body).
            val text: String
            if (message.subject.isNotBlank()) {
                text = message.subject
            } else if (message.body.isNotBlank()) {
                builder.setStyle(
                    NotificationCompat.BigTextStyle().bigText(message.body)
                )
                val body = Html.toPlainText(message.body)!!
                text = body.take(Math.min(body.length, 70))
            } else {
                text = context.getString(R.string.fcm_message_subtitle)
            }

            with(builder) {
                setSubText(subText)
                setContentTitle(message.user.nickname)
                setLargeIcon(largeIconBitmap)
                setContentText(text)
                // "msg" is the value of NotificationCompat.CATEGORY_MESSAGE.
                setCategory("msg")
                setContentIntent(pendingIntent)
                setChannelId(channelId)
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Reusing the message id replaces an earlier notification for the same message instead
            // of adding a second one.
            notificationManager.notify(message.id.toInt(), builder.build())
        }
    }

    /**
     * Without a URL, the notification is posted at once. With one, posting waits for Glide's
     * asynchronous load, so it can appear after handleMessage has returned.
     */
    private fun loadAvatarImage(avatarUrl: String?) {
        val builder = createBuilder()
        if (avatarUrl == null) {
            show(context, builder, message, null, campaignId)
            return
        }
        Glide.with(context)
            .asBitmap()
            .load(avatarUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    show(context, builder, message, resource, campaignId)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // do nothing
                }

                // A failed download still posts the notification, just with the fallback icon.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    show(context, builder, message, null, campaignId)
                }
            })
    }

    /**
     * Set in handleMessage before loadAvatarImage runs. Reading it before the first successful
     * response throws.
     */
    private lateinit var message: Message
}
