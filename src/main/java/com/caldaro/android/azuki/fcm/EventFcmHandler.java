/*
 * Turns an event push payload into a system notification. handleMessage reads the event id and
 * fetches the event through EventController. When the event arrives, an avatar URI is picked: the
 * pod logo if the event has a pod, otherwise the organizer's avatar. With a usable URI, Glide
 * loads the avatar into an image target that calls back into populateNotification and notifyEvent;
 * without one, the same two calls run at once. postEventNotification then sets the large icon,
 * attaches a deep-link launcher intent and posts the notification under the event id. Subclasses
 * change the wording through populateNotification, getReasonString and getActionType.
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

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.RemoteMessage;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.controller.EventController;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.deeplink.AppActionType;
import com.caldaro.android.azuki.fcm.data.FcmPayload;
import com.caldaro.android.azuki.utils.Html;

import java.net.URI;

import androidx.core.util.Pair;

import com.caldaro.android.azuki.data.models.UserEventProfile;

import io.reactivex.disposables.Disposable;

public class EventFcmHandler extends FcmHandler {
    private int reasonCode;
    /**
     * Handle of the event fetch started in handleMessage; the stream's doFinally disposes it once
     * the fetch terminates.
     */
    private Disposable subscription;


    public EventFcmHandler(FcmPayload payload) {
        super(payload);
    }

    /**
     * Static entry point shared by this class and the image target, which calls it once the avatar
     * load finishes or fails.
     */
    static void notifyEvent(NotificationCompat.Builder builder, Event event, Bitmap bitmap, AppActionType actionType, String reasonString, String campaignId) {
        postEventNotification(builder, event, bitmap, actionType, reasonString, campaignId);
    }

    private void disposeSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Yields 0 when the payload or its event id is null, which handleMessage treats like any
     * non-positive id and drops the message.
     */
    private int eventIdOf(FcmPayload payload) {
        if (payload != null && payload.getEventId() != null) {
            return payload.getEventId();
        } else {
            return 0;
        }
    }

    /**
     * Runs with the result of fetchEvent. A null event in the pair ends the flow with no
     * notification, and the pair's user profile is not read.
     */
    private void onEventLoaded(NotificationCompat.Builder builder, Pair<Event, UserEventProfile> holder) {
        Event event = holder.first;
        if (event == null) {
            return;
        }

        final URI avatarUri;
        // The pod logo takes precedence; only events without a pod fall back to the organizer's
        // large or small avatar.
        if (event.getPod() == null) {
            avatarUri = event.getOrganizer().getLargeOrSmallAvatarURI();
        } else {
            avatarUri = event.getPod().getLogoURI();
        }

        if (avatarUri != null && !avatarUri.toString().isEmpty()) {
            com.bumptech.glide.RequestBuilder<Bitmap> requestManager = Glide
                    .with(CaldaroApplication.getInstance().getApplicationContext()).asBitmap()
                    .load(avatarUri.toString());

            // Asks Glide for a 144 by 144 bitmap. The image target then finishes the notification
            // whether the load succeeds or fails.
            final int size = 144;
            requestManager.override(size, size)
                    .into(new EventFcmHandler$ImageTarget(this, builder, event));
        } else {
            populateNotification(builder, event);
            notifyEvent(builder, event, null, getActionType(), getReasonString(), getCampaignId());
        }
    }

    private static void onLoadError(Throwable th) {

    }


    /**
     * Final step shared by every path. A null bitmap is replaced by the launcher icon, then the
     * deep-link bundle, pending intent and channel are set before posting. The event id keys both
     * the pending intent and the notification, so a later push for the same event replaces the
     * earlier notification, and FLAG_CANCEL_CURRENT drops the older intent.
     */
    private static void postEventNotification(NotificationCompat.Builder builder, Event event, Bitmap bitmap, AppActionType actionType, String reasonString, String campaignId) {

        if (bitmap == null) {
            Bitmap largeIcon = BitmapFactory.decodeResource(CaldaroApplication.getInstance().getApplicationContext().getResources(), R.mipmap.ic_launcher);
            builder.setLargeIcon(largeIcon);
        } else {
            builder.setLargeIcon(bitmap);
        }

        // Setup Deep Link params
        Bundle actionParams = new Bundle();
        // These values go into the bundle that AppActionInfo wraps; it is attached to the launch
        // intent as the ACTION_INFO extra below.
        actionParams.putString("NOTIFICATION_TYPE", reasonString);
        actionParams.putInt("EVENT_ID", event.getId());
        actionParams.putString("PUSH_CAMPAIGN_ID", campaignId);
        actionParams.putString("PLATFORM_FEATURE_TAG", "pf-app-push");
        AppActionInfo actionInfo = new AppActionInfo(actionType, actionParams);

        PackageInfo packageInfo = CaldaroApplication.getPackageInfoInstance();
        // Without package info nothing is posted, even though the builder is already filled.
        if (packageInfo == null) {
            return;
        }
        String packageName = packageInfo.packageName;
        Intent launcherIntent = CaldaroApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
        launcherIntent.putExtra("ACTION_INFO", actionInfo);
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Context context = CaldaroApplication.getInstance().getApplicationContext();
        final PendingIntent contentIntent = PendingIntent.getActivity(context,
                event.getId(), launcherIntent, PendingIntent.FLAG_ONE_SHOT
                        | PendingIntent.FLAG_CANCEL_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(contentIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        ensureNotificationChannel(context, notificationManager, "NOTIFICATION_CHANNEL_ID_ALL");
        builder.setChannelId("NOTIFICATION_CHANNEL_ID_ALL");

        notificationManager.notify(event.getId(), builder.build());
    }

    @Override
    public void handleMessage(RemoteMessage message) {
        int eventId = eventIdOf(payload);
        if (eventId <= 0) {
            return;
        }
        // One builder is created here and carried through the fetch, the image load and the
        // posting, so every step writes into the same object.
        final NotificationCompat.Builder builder = createBuilder();

        // doFinally releases the subscription after either success or error; errors are passed to
        // onLoadError.
        subscription = EventController.fetchEvent(eventId, null)
                .doFinally(() -> {
                    disposeSubscription();
                })
                .subscribe(res -> onEventLoaded(builder, res), err -> onLoadError(err));
    }

    public AppActionType getActionType() {
        return AppActionType.OPEN_EVENT_WITH_LOGIN;
    }

    @Override
    public String getReasonString() {
        // With reasonCode at its default of 0, this returns "UNKNOWN0".
        return "UNKNOWN" + reasonCode;
    }

    /**
     * Default wording: a title from a string resource, the event name as text and ticker, and,
     * when a description exists, a big-text style holding its plain-text form cut to 70
     * characters.
     */
    protected void populateNotification(NotificationCompat.Builder builder, Event event) {
        Context context = CaldaroApplication.getInstance().getApplicationContext();

        builder.setContentTitle(context.getString(R.string.developer_info));
        final String name = event.getName();
        builder.setContentText(name);
        builder.setTicker(name);

        final String desc = event.getDescription();
        if (desc != null) {
            String text = Html.toPlainText(desc);
            final int minLength = 70;
            // minLength acts as an upper bound: a 100-character description keeps its first 70
            // characters, and a 40-character one is kept whole.
            final String shortDesc = text.length() > minLength ? text.substring(0, minLength) : text;
            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(shortDesc);
            builder.setStyle(style);
        }
    }
}
