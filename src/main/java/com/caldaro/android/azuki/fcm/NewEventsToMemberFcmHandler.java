/*
 * Posts a notification when a payload reports new events, without fetching anything. The text
 * comes from the payload's localization arguments. A tap opens the launcher activity with an
 * action that carries the pod and event ids. The pod id keys both the pending intent and the
 * notification, so a newer push for the same pod replaces the older one and cancels its intent.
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

public class NewEventsToMemberFcmHandler extends FcmHandler {

    public NewEventsToMemberFcmHandler(FcmPayload payload) {
        super(payload);
    }

    @Override
    public void handleMessage(RemoteMessage message) {
        if (payload == null) {
            return;
        }

        final NotificationCompat.Builder builder = createBuilder();

        Context context = CaldaroApplication.getInstance().getApplicationContext();

        // Both ids start at 0 so that a missing value fails the positivity check further down.
        int podId = 0;
        int eventId = 0;

        String messageText = null;
        // Any exception while reading the payload or formatting the text falls back to the generic
        // string; ids read before the failure keep their values.
        try {
            if (payload.getPodId() != null) {
                podId = payload.getPodId();
            }
            if (payload.getEventId() != null) {
                eventId = payload.getEventId();
            }

            List<String> arguments = payload.getLocArgs();
            // Three arguments are needed. For example, ["A", "B", "C"] fills the three slots of
            // the format string, while a list of two or fewer gets the generic text.
            if (arguments == null || arguments.size() <= 2) {
                messageText = context.getString(R.string.new_notification);
            } else {
                Object[] argument = {
                        arguments.get(0),
                        arguments.get(1),
                        arguments.get(2)};

                messageText = String.format(context.getString(R.string.new_events_on_pod_1_by_pod_2_3), argument);
            }
        } catch (Exception e) {
            messageText = context.getString(R.string.new_notification);
        }

        // The check comes after the text is built, so a payload without both a positive pod id and
        // a positive event id posts nothing.
        if (podId <= 0 || eventId <= 0) {
            return;
        }
        builder.setTicker(messageText);

        // This handler always uses the launcher icon as the large icon; no avatar is loaded.
        Bitmap largeIcon = BitmapFactory.decodeResource(CaldaroApplication.getInstance().getApplicationContext().getResources(), R.mipmap.ic_launcher);
        builder.setLargeIcon(largeIcon);

        builder.setContentTitle(context.getString(R.string.your_events));
        builder.setContentText(messageText);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(messageText));
        builder.setCategory("recommendation");

        // Setup Deep Link params
        Bundle actionParams = new Bundle();
        actionParams.putString("NOTIFICATION_TYPE", getReasonString());
        actionParams.putInt("POD_ID", podId);
        actionParams.putInt("EVENT_ID", eventId);
        actionParams.putString("PUSH_CAMPAIGN_ID", getCampaignId());
        actionParams.putString("PLATFORM_FEATURE_TAG", "pf-app-push");
        // Both ids go into the bundle that AppActionInfo wraps; it is attached to the launch
        // intent as the ACTION_INFO extra.
        AppActionInfo eventActionInfo = new AppActionInfo(AppActionType.OPEN_EVENT_ON_FOLLOWING_POD, actionParams);

        PackageInfo packageInfo = CaldaroApplication.getPackageInfoInstance();
        // Without package info the method returns, and the filled builder is discarded.
        if (packageInfo == null) {
            return;
        }
        String packageName = packageInfo.packageName;
        Intent launcherIntent = CaldaroApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
        launcherIntent.putExtra("ACTION_INFO", eventActionInfo);
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        final PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context, podId, launcherIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        ensureNotificationChannel(context, notificationManager, "NOTIFICATION_CHANNEL_ID_ALL");
        builder.setChannelId("NOTIFICATION_CHANNEL_ID_ALL");

        notificationManager.notify(podId, builder.build());
    }

    @Override
    public String getReasonString() {
        return "NEW_EVENTS_TO_MEMBER";
    }
}
