/*
 * Posts a generic notification whose title and body come from the message's notification part;
 * tapping it opens the home screen through OPEN_HOME_WITH_LOGIN. It uses notification id 0 and
 * request code 0 for every push it handles, so each new push replaces the previous notification
 * and its PendingIntent. Unlike the event and pod handlers, it fetches nothing and has no payload
 * checks, so the notification is posted synchronously.
 */
package com.caldaro.android.azuki.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.messaging.RemoteMessage;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.deeplink.AppActionType;

public class DefaultGCMHandler extends GCMHandler {

    public DefaultGCMHandler(JsonNode data) {
        super(data);
    }

    @Override
    public void handleMessage(RemoteMessage message) {
        Context context = CaldaroApplication.getInstance().getApplicationContext();
        // message must be non-null, but its notification part may be missing, in which case title
        // and body are both null.
        RemoteMessage.Notification caldaroGCMData = message.getNotification();
        final String title = caldaroGCMData != null ? caldaroGCMData.getTitle() : null;
        final String body = caldaroGCMData != null ? caldaroGCMData.getBody() : null;
        // Builds its own builder rather than using createNotificationBuilder. Auto-cancel
        // dismisses the notification when it is tapped.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_launcher_small_2);
        builder.setAutoCancel(true);
        Resources res = CaldaroApplication.getInstance().getApplicationContext().getResources();
        builder.setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher));
        // The title falls back to the generic string when getTitle() is null, but the ticker
        // takes getTitle() as it is.
        if (title == null) {
            builder.setContentTitle(context.getString(com.caldaro.android.Azuki.R.string.notification_from_caldaro));
        } else {
            builder.setContentTitle(title);
        }
        builder.setContentText(body);
        builder.setTicker(title);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));

        Bundle bundle = new Bundle();
        // NOTIFICATION_TYPE is read from getReasonString, so an override of that method changes
        // the reported type.
        bundle.putString("NOTIFICATION_TYPE", this.getReasonString());
        bundle.putString("PUSH_CAMPAIGN_ID", getCampaignId());

        AppActionInfo info = new AppActionInfo(
                AppActionType.OPEN_HOME_WITH_LOGIN,
                bundle);

        final PackageInfo packInfo = CaldaroApplication.getPackageInfoInstance();
        // Without package info there is no launch intent, so nothing is posted.
        if (packInfo == null) {
            return;
        }
        final String packageName = packInfo.packageName;

        final Intent resultIntent = CaldaroApplication.getInstance().getPackageManager()
                .getLaunchIntentForPackage(packageName);
        resultIntent.putExtra("ACTION_INFO", info);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 is shared by every push this handler posts, so with CANCEL_CURRENT each
        // new PendingIntent replaces the previous one and its ACTION_INFO extra.
        final PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
        builder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the ID remains unchanged, the existing notification is
        // updated.
        GCMHandler.ensureNotificationChannel(context, notificationManager, "NOTIFICATION_CHANNEL_ID_ALL");
        // Names the channel ensured just above. On Android 8 and later, a notification posted to a
        // channel that does not exist is not shown.
        builder.setChannelId("NOTIFICATION_CHANNEL_ID_ALL");
        notificationManager.notify(
                0,
                builder.build());
    }

    @Override
    public String getReasonString() {
        // This value is written into the bundle as NOTIFICATION_TYPE.
        return "DEFAULT.";
    }

}
