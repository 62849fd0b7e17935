/*
 * Posts a notification about new events in a pod straight from the payload, without any fetch.
 * handleMessage reads the pod and event ids and the loc-args array, formats a subject, and posts
 * only when both ids are positive. Tapping the notification opens the event through AppActionInfo
 * with OPEN_EVENT_ON_FOLLOWING_POD. Both the notification and its PendingIntent are keyed by pod
 * id.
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

public class NewEventsToMemberGCMHandler extends GCMHandler {
    public NewEventsToMemberGCMHandler(JsonNode payload) {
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

        // Both stay 0 if reading fails, which later blocks posting.
        int podId = 0;
        int eventId = 0;
        try {
            // A missing field makes get return null and intValue throw, which jumps to the catch
            // with the generic subject. A failure after podId is read leaves podId set and eventId
            // at 0.
            podId = payload.get("azuki-pod-id").intValue();
            eventId = payload.get("azuki-event-id").intValue();

            JsonNode locArgsNode = payload.get("loc-args");
            // Three or more args fill the template; fewer use the generic summary. A missing
            // loc-args node throws and also ends in the generic summary.
            if (locArgsNode.size() > 2) {
                final String arg0 = locArgsNode.get(0).textValue();
                String template = context.getString(R.string.notification_subject_new_events);

                final String arg1 = locArgsNode.get(1).textValue();
                // The second arg may be a string or a number. A numeric node's textValue is null,
                // so a value of 5 becomes "5" through intValue.
                String arg1Str = (arg1 != null) ? arg1 : String.valueOf(locArgsNode.get(1).intValue());
                subject = String.format(template, arg0, arg1Str, locArgsNode.get(2).textValue());
            } else {
                subject = context.getString(R.string.notification_summary_new_events);
            }
        } catch (Exception e) {
            subject = context.getString(R.string.notification_summary_new_events);
        }

        // Both ids must be positive, otherwise nothing is posted even though a subject was built.
        if (0 < podId && 0 < eventId) {
            builder.setTicker(subject);

            Bitmap largeIcon = BitmapFactory.decodeResource(CaldaroApplication.getInstance().getApplicationContext().getResources(), R.mipmap.ic_launcher);
            builder.setLargeIcon(largeIcon);
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText(subject);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(subject));
            builder.setCategory(Notification.CATEGORY_RECOMMENDATION);

            // These extras reach the opened app wrapped in AppActionInfo under ACTION_INFO.
            Bundle data = new Bundle();
            data.putString("NOTIFICATION_TYPE", getReasonString());
            data.putInt("POD_ID", podId);
            data.putInt("EVENT_ID", eventId);
            data.putString("PUSH_CAMPAIGN_ID", getCampaignId());
            data.putString("PLATFORM_FEATURE_TAG", "pf-app-push");
            AppActionInfo actionInfo = new AppActionInfo(AppActionType.OPEN_EVENT_ON_FOLLOWING_POD, data);

            PackageInfo packageInfo = CaldaroApplication.getPackageInfoInstance();
            if (packageInfo == null) {
                return;
            }
            String packageName = packageInfo.packageName;
            PackageManager pm = CaldaroApplication.getInstance().getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
            launchIntent.putExtra("ACTION_INFO", actionInfo);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The request code is the pod id, so a later push for the same pod cancels and
            // replaces the earlier PendingIntent.
            PendingIntent contentIntent = PendingIntent.getActivity(context, podId, launchIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            builder.setContentIntent(contentIntent);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            ensureNotificationChannel(context, notificationManager, "NOTIFICATION_CHANNEL_ID_ALL");
            builder.setChannelId("NOTIFICATION_CHANNEL_ID_ALL");

            // Posting under the pod id means a newer push for the same pod replaces the
            // notification shown, whichever event it names.
            notificationManager.notify(podId, builder.build());
        }
    }

    @Override
    public String getReasonString() {
        return "NEW_EVENTS_TO_MEMBER";
    }
}
