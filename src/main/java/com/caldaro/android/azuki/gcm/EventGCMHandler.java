/*
 * Turns an event push into a system notification. handleMessage reads the event id from the
 * payload and fetches the event through EventController. loadAvatarAndNotify then picks artwork
 * (the pod logo or the organizer avatar) and either posts at once or lets Glide load a bitmap
 * whose ArtworkTarget callback posts. fillNotification sets the texts and is the hook that
 * subclasses override. showNotification sets the large icon, builds the ACTION_INFO launch intent
 * and posts under the event id, so a later push for the same event replaces the earlier
 * notification. getReasonString and getActionType feed the extras and can be overridden.
 */
package com.caldaro.android.azuki.gcm;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.messaging.RemoteMessage;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.controller.EventController;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.deeplink.AppActionType;
import com.caldaro.android.azuki.utils.Html;

import io.reactivex.disposables.Disposable;

import java.net.URI;

import androidx.core.util.Pair;
import com.caldaro.android.azuki.data.models.UserEventProfile;

public class EventGCMHandler extends GCMHandler {

    /**
     * Glide callback for the artwork load. The ready, failed and cleared paths all end in a posted
     * notification.
     */
    class ArtworkTarget extends CustomTarget<Bitmap> {
        /**
         * Builder and event are captured when the load starts, so whichever callback fires
         * finishes that same notification.
         */
        final NotificationCompat.Builder builder;
        final Event event;
        ArtworkTarget(NotificationCompat.Builder builder, Event event) {
            this.builder = builder;
            this.event = event;
        }
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            fillNotification(builder, event);
            showNotification(builder, event, resource, getActionType(), getReasonString(), getCampaignId());
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            fillNotification(builder, event);
            // Null artwork makes showNotification fall back to the launcher icon.
            showNotification(builder, event, null, getActionType(), getReasonString(), getCampaignId());
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            fillNotification(builder, event);
            showNotification(builder, event, null, getActionType(), getReasonString(), getCampaignId());
        }
    }

    /**
     * Handle of the event fetch started in handleMessage, released by disposeSubscription when the
     * stream ends.
     */
    private Disposable subscription;
    /**
     * Read only by getReasonString here. With its default of 0 the reason string is "UNKNOWN0".
     */
    private int reasonCode;

    public EventGCMHandler(JsonNode payload) {
        super(payload);
    }

    /**
     * Returns the "azuki-event-id" value, or 0 when the payload or the field is missing. intValue
     * also yields 0 for a non-numeric node, so a JSON string "42" gives 0.
     */
    private int getEventId(JsonNode payload) {
        if (payload == null) {
            return 0;
        }
        JsonNode node = payload.get("azuki-event-id");
        if (node == null) {
            return 0;
        }
        return node.intValue();
    }

    // Uses the pod logo, or the organizer's avatar when the event has no pod.
    private void loadAvatarAndNotify(NotificationCompat.Builder builder, Pair<Event, UserEventProfile> eventEtickets) {
        Event event = eventEtickets.first;
        // A fetch result without an event ends here and posts nothing.
        if (event == null) {
            return;
        }
        URI artworkUri;
        if (event.getPod() == null) {
            artworkUri = event.getOrganizer().getLargeOrSmallAvatarURI();
        } else {
            artworkUri = event.getPod().getLogoURI();
        }
        // No usable artwork URI, so the texts are filled and the notification is posted
        // synchronously with the launcher icon.
        if (artworkUri == null || artworkUri.toString().isEmpty()) {
            fillNotification(builder, event);
            showNotification(builder, event, null, getActionType(), getReasonString(), getCampaignId());
        } else {
            Application app = CaldaroApplication.getInstance();
            Context context = app.getApplicationContext();
            // override(144, 144) asks Glide for a 144 by 144 pixel bitmap. The post then happens
            // later, from ArtworkTarget, not on this call.
            Glide.with(context).asBitmap().load(artworkUri.toString()).override(144, 144).into(new ArtworkTarget(builder, event));
        }
    }

    /**
     * Error consumer for the event fetch. Supplying one keeps RxJava from raising
     * OnErrorNotImplementedException, and because the body is empty a failed fetch posts nothing.
     */
    private static void logError(Throwable throwable) {
    }

    /**
     * Runs through doFinally after completion, error or disposal. The isDisposed check turns a
     * second call into a no-op.
     */
    private void disposeSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void handleMessage(RemoteMessage remoteMessage) {
        int eventId = getEventId(payload);
        // Zero means the id was missing or unreadable, so no fetch is started.
        if (eventId <= 0) {
            return;
        }
        // The builder is created before the fetch and carried through the callbacks to be filled
        // later.
        NotificationCompat.Builder builder = createNotificationBuilder();
        // The Disposable is kept in subscription so that disposeSubscription can release it.
        subscription = EventController.fetchEvent(eventId, null)
                .doFinally(this::disposeSubscription)
                .subscribe(eventEtickets -> loadAvatarAndNotify(builder, eventEtickets), EventGCMHandler::logError);
    }

    @Override
    public String getReasonString() {
        return "UNKNOWN" + reasonCode;
    }

    /**
     * Deep-link action put into the launch intent. Subclasses may override it; base events open
     * with login.
     */
    public AppActionType getActionType() {
        return AppActionType.OPEN_EVENT_WITH_LOGIN;
    }

    /**
     * Base texts: the app summary string as title, the event name as text and ticker, and the
     * description converted from HTML to plain text and cut to its first 70 characters (a
     * 100-character description keeps characters 0 to 69).
     */
    protected void fillNotification(NotificationCompat.Builder builder, Event event) {
        Context context = CaldaroApplication.getInstance().getApplicationContext();
        builder.setContentTitle(context.getString(R.string.push_notification_summary));
        builder.setContentText(event.getName());
        builder.setTicker(event.getName());
        String desc = event.getDescription();
        // Without a description no big-text style is set.
        if (desc != null) {
            desc = Html.toPlainText(desc);
            if (desc.length() > 70) {
                desc = desc.substring(0, 70);
            }
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(desc));
        }
    }

    /**
     * Takes every per-handler value as an argument, so this static body reads no instance state
     * and can be called from ArtworkTarget or directly.
     */
    private static void showNotification(NotificationCompat.Builder builder, Event event, Bitmap artwork, AppActionType actionType, String reasonString, String campaignId) {
        // Null artwork (no URI, or a failed or cleared load) falls back to the launcher icon
        // decoded from resources.
        if (artwork == null) {
            Application app = CaldaroApplication.getInstance();
            Context context = app.getApplicationContext();
            Bitmap largeIcon = BitmapFactory.decodeResource(
                    context.getResources(), R.mipmap.ic_launcher);
            builder.setLargeIcon(largeIcon);
        } else {
            builder.setLargeIcon(artwork);
        }

        // These extras reach the opened activity wrapped in AppActionInfo under the ACTION_INFO
        // key.
        Bundle data = new Bundle();
        data.putString("NOTIFICATION_TYPE", reasonString);
        data.putInt("EVENT_ID", event.getId());
        data.putString("PUSH_CAMPAIGN_ID", campaignId);
        data.putString("PLATFORM_FEATURE_TAG", "pf-app-push");
        AppActionInfo actionInfo = new AppActionInfo(actionType, data);

        PackageInfo packageInfo = CaldaroApplication.getPackageInfoInstance();
        // Without package info there is no launch intent, so nothing is posted.
        if (packageInfo == null) {
            return;
        }
        String packageName = packageInfo.packageName;
        PackageManager pm = CaldaroApplication.getInstance().getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
        launchIntent.putExtra("ACTION_INFO", actionInfo);
        // CLEAR_TOP brings an existing instance of the launch activity to the front and clears the
        // activities above it.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Application app = CaldaroApplication.getInstance();
        Context context = app.getApplicationContext();
        // The request code is the event id, so each event gets its own PendingIntent.
        // CANCEL_CURRENT replaces a pending one for the same event with these extras, ONE_SHOT
        // lets it fire once, and IMMUTABLE keeps the extras fixed.
        PendingIntent contentIntent = PendingIntent.getActivity(context, event.getId(), launchIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(contentIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before posting on platforms that use notification channels;
        // ensureNotificationChannel creates it only once.
        ensureNotificationChannel(context, notificationManager, "NOTIFICATION_CHANNEL_ID_ALL");
        builder.setChannelId("NOTIFICATION_CHANNEL_ID_ALL");

        // The notification id is the event id, so a newer push for the same event replaces the one
        // already shown.
        notificationManager.notify(event.getId(), builder.build());
    }
}
