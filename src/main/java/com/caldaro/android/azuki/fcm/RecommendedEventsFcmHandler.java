/*
 * Posts a notification about recommended events from the payload alone. The first localization
 * argument is a count, and the second is a value for the plural string. The count also picks the
 * tap action: a single event when the count is 1 and an event id is present, the
 * recommended-events list otherwise. A fixed id of 0x10 keys both the pending intent and the
 * notification, so each new push of this kind replaces the previous one.
 */
package com.caldaro.android.azuki.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.deeplink.AppActionType;
import com.caldaro.android.azuki.fcm.data.FcmPayload;

import java.util.List;

public class RecommendedEventsFcmHandler extends FcmHandler {
    public RecommendedEventsFcmHandler(FcmPayload payload) {
        super(payload);
    }

    @Override
    public void handleMessage(RemoteMessage message) {
        if (payload == null) {
            return;
        }

        final NotificationCompat.Builder builder = createBuilder();

        Context context = CaldaroApplication.getInstance().getApplicationContext();

        String title;
        // Starts at 1 and keeps that value whenever the count is not parsed, so fallback cases can
        // still open a single event.
        int recommendations = 1;
        try {
            List<String> arguments = payload.getLocArgs();
            // Fewer than two arguments give the generic text. For ["3", "X"], the count is 3 and
            // the plural form for 3 is chosen, formatted with 3 and "X".
            if (arguments == null || arguments.size() <= 1) {
                title = context.getString(R.string.new_notification);
            } else {
                recommendations = Integer.parseInt(arguments.get(0));
                title = context.getResources().getQuantityString(R.plurals.recommendations, recommendations, recommendations, arguments.get(1));
            }
        } catch (Exception e) {
            // A count such as "abc" throws NumberFormatException before the assignment. The title
            // falls back, and recommendations stays 1.
            title = context.getString(R.string.new_notification);
        }
        builder.setTicker(title);

        Bitmap largeIcon = BitmapFactory.decodeResource(CaldaroApplication.getInstance().getApplicationContext().getResources(), R.mipmap.ic_launcher);
        builder.setLargeIcon(largeIcon);

        builder.setContentTitle(context.getString(R.string.your_events));
        builder.setContentText(title);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(title));

        builder.setCategory("recommendation");

        Bundle actionParams = new Bundle();
        AppActionType actionType = AppActionType.OPEN_RECOMMENDED_EVENTS;
        // For example, a count of 1 with event id 42 gives OPEN_EVENT_WITH_LOGIN and EVENT_ID 42.
        // A count of 3, or a missing event id, keeps OPEN_RECOMMENDED_EVENTS with no EVENT_ID.
        if (recommendations == 1 && payload.getEventId() != null) {
            actionParams.putInt("EVENT_ID", payload.getEventId());
            actionType = AppActionType.OPEN_EVENT_WITH_LOGIN;
        }
        actionParams.putString("NOTIFICATION_TYPE", getReasonString());
        actionParams.putString("PUSH_CAMPAIGN_ID", getCampaignId());
        actionParams.putString("PLATFORM_FEATURE_TAG", "pf-app-push");

        AppActionInfo eventActionInfo = new AppActionInfo(actionType, actionParams);
        PackageInfo packageInfo = CaldaroApplication.getPackageInfoInstance();
        // Without package info nothing is posted.
        if (packageInfo == null) {
            return;
        }
        String packageName = packageInfo.packageName;
        Intent launcherIntent = CaldaroApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
        launcherIntent.putExtra("ACTION_INFO", eventActionInfo);
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        final int requestCode = 0x10;
        final PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context, requestCode, launcherIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        ensureNotificationChannel(context, notificationManager, "NOTIFICATION_CHANNEL_ID_ALL");
        builder.setChannelId("NOTIFICATION_CHANNEL_ID_ALL");

        notificationManager.notify(requestCode, builder.build());
    }

    @Override
    public String getReasonString() {
        return "RECOMMENDED_EVENTS";
    }

}
