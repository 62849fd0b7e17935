/*
 * Turns a push payload that carries a pod id into a notification that opens that pod.
 * handleMessage first parses the id and decides the body text: the message's notification body,
 * or, when there is no message, text built from the "loc-args" array. It then fetches the pod and
 * builds the notification inside the fetch callback. Parsing failures fall back to a generic text,
 * but a pod id that is missing or not positive means nothing is shown.
 */
package com.caldaro.android.azuki.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.util.Pair;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.messaging.RemoteMessage;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.data.controller.PodController;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.UserPodProfile;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.deeplink.AppActionType;

import io.reactivex.functions.Consumer;

public class DefaultPodGCMHandler extends GCMHandler {

    public DefaultPodGCMHandler(JsonNode data) {
        super(data);
    }

    @Override
    public void handleMessage(final RemoteMessage message) {
        JsonNode data = this.payload;
        if (data == null) {
            return;
        }

        // Created before parsing and captured by the fetch callback, which does all the
        // configuring.
        final NotificationCompat.Builder builder = createNotificationBuilder();
        Context context = CaldaroApplication.getInstance().getApplicationContext();
        int podId = 0;
        String notificationText;
        // Any exception in this block, such as a non-numeric id string or a malformed "loc-args",
        // lands in the catch below. podId keeps whatever value was set before the throw.
        try {
            JsonNode idNode = data.get("azuki-pod-id");
            if (idNode == null) {
                // Returns inside the try leave the whole method, so no notification follows.
                return;
            }
            String podIdText = idNode.textValue();
            // The string "17" parses through Integer.valueOf. The numeric node 17 has no text
            // value and is read with intValue, which gives 0 for any node that is neither text nor
            // a number.
            if (podIdText != null && podIdText.length() > 0) {
                podId = Integer.valueOf(podIdText);
            } else {
                podId = idNode.intValue();
            }
            if (podId <= 0) {
                return;
            }
            // With a message, its notification body is the text. If the notification part is
            // absent, the catch supplies the generic text.
            if (message != null) {
                RemoteMessage.Notification caldaroGCMData = message.getNotification();
                notificationText = caldaroGCMData.getBody();
            } else {
                JsonNode locArgsNode = data.get("loc-args");
                // Needs at least three entries: pod name, event count and campaign medium title,
                // in that order. For example, ["Jazz Club", 3, "Weekly"] gives "3" for the count,
                // because a numeric node has no text value. Fewer entries use the generic text.
                if (locArgsNode.size() > 2) {
                    String podName = locArgsNode.get(0).textValue();
                    String numEventsText = locArgsNode.get(1).textValue();
                    if (numEventsText == null) {
                        numEventsText = String.valueOf(locArgsNode.get(1).intValue());
                    }
                    String campaignMediumTitle = locArgsNode.get(2).textValue();
                    notificationText = String.format(context.getString(R.string.s_published_d_new_events_check_out_s), podName, numEventsText, campaignMediumTitle);
                } else {
                    notificationText = context.getString(R.string.we_have_some_new_events_for_you);
                }
            }
        } catch (Exception e) {
            // podId is still 0 if Integer.valueOf threw, so the check below skips the fetch. If
            // the failure came later, the pod is still fetched and this generic text is used.
            String notificationText2 = context.getString(R.string.we_have_some_new_events_for_you);
            notificationText = notificationText2;
        }

        if (podId > 0) {
            // Copied to a local that is never reassigned because notificationText is assigned in
            // several branches, and the anonymous callback can capture only an effectively final
            // variable.
            String finalNotificationText = notificationText;
            PodController.fetchPod(podId).subscribe(new Consumer<Pair<Pod, UserPodProfile>>() {
                @Override
                public void accept(Pair<Pod, UserPodProfile> podPodProfilePair) {
                    Pod pod = podPodProfilePair.first;
                    UserPodProfile upp = podPodProfilePair.second;
                    // A fetch result without a pod posts nothing.
                    if (pod == null) {
                        return;
                    }
                    String notificationText = finalNotificationText;
                    // This ticker is replaced below by the title or the pod name.
                    builder.setTicker(notificationText);
                    builder.setLargeIcon(BitmapFactory.decodeResource(CaldaroApplication.getInstance().getApplicationContext().getResources(), R.mipmap.ic_launcher));

                    // The message is absent when the text was built from "loc-args".
                    RemoteMessage.Notification caldaroGCMData2 = message == null ? null : message.getNotification();
                    // The title prefers getTitle() and falls back to the pod name.
                    if (caldaroGCMData2 == null || caldaroGCMData2.getTitle() == null) {
                        builder.setContentTitle(pod.getName());
                        builder.setTicker(pod.getName());
                    } else {
                        builder.setContentTitle(caldaroGCMData2.getTitle());
                        builder.setTicker(caldaroGCMData2.getTitle());
                    }

                    builder.setContentText(notificationText);
                    builder.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText));
                    builder.setCategory(NotificationCompat.CATEGORY_RECOMMENDATION);

                    Bundle bundle = new Bundle();
                    // NOTIFICATION_TYPE matches getReasonString, and POD_ID carries the pod for
                    // the OPEN_POD_WITH_LOGIN action.
                    bundle.putString("NOTIFICATION_TYPE", getReasonString());
                    bundle.putInt("POD_ID", pod.getId());
                    bundle.putString("PUSH_CAMPAIGN_ID", getCampaignId());
                    AppActionInfo info = new AppActionInfo(
                            AppActionType.OPEN_POD_WITH_LOGIN,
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

                    // The pod id as request code gives each pod its own PendingIntent, and
                    // CANCEL_CURRENT replaces an older one for the same pod so its extras stay
                    // current.
                    final PendingIntent resultPendingIntent = PendingIntent.getActivity(
                            context,
                            pod.getId(),
                            resultIntent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );
                    builder.setContentIntent(resultPendingIntent);

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Because the ID remains unchanged, the existing notification is
                    // updated.

                    GCMHandler.ensureNotificationChannel(context, notificationManager, "NOTIFICATION_CHANNEL_ID_ALL");
                    // Names the channel ensured just above. Because the pod id is the notification
                    // id, pushes for different pods stack, while repeats for one pod replace each
                    // other.
                    builder.setChannelId("NOTIFICATION_CHANNEL_ID_ALL");
                    notificationManager.notify(
                            pod.getId(),
                            builder.build());


                }
            }, new Consumer<Throwable>() {
                // Errors from fetchPod end here, and no notification is shown for them.
                @Override
                public void accept(Throwable throwable) {

                }
            });
        }
    }

    @Override
    public String getReasonString() {
        // Same string that the fetch callback writes as NOTIFICATION_TYPE.
        return "DEFAULT POD";
    }

}
