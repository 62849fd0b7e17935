/*
 * Base class for push handlers. create2 maps the numeric push type to a handler built from the
 * parsed payload, and each handler posts its own notification from handleMessage. Subclasses share
 * the payload, an optional campaign id set by the caller before handleMessage, and two helpers:
 * createNotificationBuilder for the common builder and ensureNotificationChannel for the channel
 * used when posting.
 */
package com.caldaro.android.azuki.gcm;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.messaging.RemoteMessage;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.gcm.model.GcmHandlerFactory;

public abstract class GCMHandler {

    // Picks the handler for the push type; unknown types get none.
    static public GCMHandler create2(GcmHandlerFactory factory, int type, JsonNode payload, Context context) {
        // Type 1 is the only type built through the injected factory, which also receives the
        // context. The other types need only the payload.
        switch (type) {
            case 8:
                return new EventUpdatedGCMHandler(payload);
            case 2:
                return new EventReminderGCMHandler(payload);
            case 512:
                return new SearchResultGCMHandler(payload);
            case 16:
                return new RecommendedEventsGCMHandler(payload);
            case 32:
                return new NewEventsToMemberGCMHandler(payload);
            case 1:
                return factory.createHandler(payload, context);
        }
        return null;
    }
    public GCMHandler(JsonNode payload) {
        this.payload = payload;
    }

    public abstract void handleMessage(RemoteMessage remoteMessage);

    /**
     * Defaults to empty. The listener service sets it only for a non-empty campaign id, and
     * handlers copy it into the PUSH_CAMPAIGN_ID extra.
     */
    protected java.lang.String campaignId = "";

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public abstract String getReasonString();

    /**
     * Parsed push data. It may be null when parsing failed, which is why subclasses check it
     * before use.
     */
    protected JsonNode payload;

    /**
     * Creates the channel only when the manager has none with this id, so repeated posts reuse it.
     * The name and description come from string resources.
     */
    protected static void ensureNotificationChannel(Context context, NotificationManager notificationManager, String notificationChannelId) {
        String name = context.getString(R.string.notification_channel_name_all);
        String description = context.getString(R.string.notification_channel_description_all);

        NotificationChannel channel = notificationManager.getNotificationChannel(notificationChannelId);
        if (channel == null) {
            channel = new NotificationChannel(notificationChannelId, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Shared starting point for every handler: small icon and setAutoCancel(true) are set here,
     * and the rest is filled per push.
     */
    protected NotificationCompat.Builder createNotificationBuilder() {
        Application app = CaldaroApplication.getInstance();
        Context context = app.getApplicationContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_stat_ic_notification);
        builder.setAutoCancel(true);
        return builder;
    }
}
