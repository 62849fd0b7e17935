/*
 * Posts a recommended-events notification straight from the payload. The count and a text argument
 * from loc-args pick a plural subject. A count of 1 deep-links to that single event, and any other
 * count opens the recommended list. The notification and its PendingIntent always use the fixed id
 * 16, so each new recommendation replaces the previous one.
 */
package com.caldaro.android.azuki.gcm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.messaging.RemoteMessage;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.deeplink.AppActionType;

public class RecommendedEventsGCMHandler extends GCMHandler {
    public RecommendedEventsGCMHandler(JsonNode payload) {
        super(payload);
    }

    @Override
    public void handleMessage(RemoteMessage remoteMessage) {
        if (payload == null) {
            return;
        }

        NotificationCompat.Builder builder = createNotificationBuilder();
        Application app = CaldaroApplication.getInstance();
        Context context = app.getApplicationContext();
        String subject;
        // If reading fails before the count is set, it stays 1, which later selects the
        // single-event branch.
        int eventCount = 1;
        try {
            JsonNode locArgsNode = payload.get("loc-args");
            // asInt converts text too, so "3" gives 3. A missing loc-args node or first arg throws
            // into the catch.
            eventCount = locArgsNode.get(0).asInt();
            Resources r = context.getResources();
            // The count picks the plural form and is also the first format argument, with the
            // second arg's text after it.
            subject = r.getQuantityString(R.plurals.notification_summary_recommended_events,
                    eventCount,
                    eventCount,
                    locArgsNode.get(1).textValue());
        } catch (Exception e) {
            // The fallback reuses the new-events summary string.
            subject = context.getString(R.string.notification_summary_new_events);
        }

        builder.setTicker(subject);

        Bitmap largeIcon = BitmapFactory.decodeResource(CaldaroApplication.getInstance().getApplicationContext().getResources(), R.mipmap.ic_launcher);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(subject);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(subject));
        builder.setCategory(Notification.CATEGORY_RECOMMENDATION);

        Bundle data = new Bundle();
        AppActionType type = AppActionType.OPEN_RECOMMENDED_EVENTS;
        // For one event the EVENT_ID extra is added and the action opens that event. This branch
        // needs azuki-event-id in the payload, because get would return null and asInt would throw
        // here.
        if (eventCount == 1) {
            data.putInt("EVENT_ID", payload.get("azuki-event-id").asInt());
            type = AppActionType.OPEN_EVENT_WITH_LOGIN;
        }
        // The reason is written as a literal with the same value getReasonString returns.
        data.putString("NOTIFICATION_TYPE", "RECOMMENDED_EVENTS");
        data.putString("PUSH_CAMPAIGN_ID", getCampaignId());
        data.putString("PLATFORM_FEATURE_TAG", "pf-app-push");
        AppActionInfo actionInfo = new AppActionInfo(type, data);

        PackageInfo packageInfo = CaldaroApplication.getPackageInfoInstance();
        if (packageInfo == null) {
            return;
        }
        String packageName = packageInfo.packageName;
        PackageManager pm = CaldaroApplication.getInstance().getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
        launchIntent.putExtra("ACTION_INFO", actionInfo);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The fixed request code 16 together with CANCEL_CURRENT means a newer recommendation push
        // replaces the earlier PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 16, launchIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(contentIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ensureNotificationChannel(context, notificationManager, "NOTIFICATION_CHANNEL_ID_ALL");
        builder.setChannelId("NOTIFICATION_CHANNEL_ID_ALL");

        notificationManager.notify(16, builder.build());
    }

    @Override
    public String getReasonString() {
        return "RECOMMENDED_EVENTS";
    }
}
