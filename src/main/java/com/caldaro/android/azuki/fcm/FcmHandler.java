/*
 * Base for the push handlers. Each handler keeps the decoded payload and a campaign id, and must
 * implement handleMessage and getReasonString. create maps a reason code to a concrete handler.
 * The shared helpers give handlers the same small icon, the same auto-cancel setting and a common
 * notification channel.
 */
package com.caldaro.android.azuki.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.fcm.data.FcmPayload;
import com.caldaro.android.azuki.fcm.model.FcmHandlerFactory;

public abstract class FcmHandler {

    protected FcmPayload payload;

    /**
     * Empty until setCampaignId is called. Handlers copy it into the deep-link bundle as
     * PUSH_CAMPAIGN_ID.
     */
    protected String campaignId = "";

    public FcmHandler(FcmPayload payload) {
        this.payload = payload;
    }

    /**
     * Reason 1 is delegated to the injected factory, which also receives the context. Codes 2, 8,
     * 0x10 and 0x20 build handlers directly from the payload, and any other code returns null,
     * which callers must check for.
     */
    public static FcmHandler create(FcmHandlerFactory factory, int reason, FcmPayload payload, Context applicationContext) {

        switch (reason) {
            case 0x1:
                return factory.create(payload, applicationContext);
            case 0x2:
                return new EventReminderFcmHandler(payload);
            case 0x8:
                return new EventUpdatedFcmHandler(payload);
            case 0x10:
                return new RecommendedEventsFcmHandler(payload);
            case 0x20:
                return new NewEventsToMemberFcmHandler(payload);
        }

        return null;
    }

    /**
     * Looks the channel up by id and creates it with default importance only when it is missing,
     * so repeated calls leave an existing channel's settings unchanged.
     */
    protected static void ensureNotificationChannel(Context context, NotificationManager notificationManager, String id) {
        CharSequence name = context.getString(R.string.all);
        String description = context.getString(R.string.notifications_on_caldaro);

        NotificationChannel channel = notificationManager.getNotificationChannel(id);
        if (channel == null) {
            channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);
        }
    }

    protected NotificationCompat.Builder createBuilder() {
        Context context = CaldaroApplication.getInstance().getApplicationContext();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setAutoCancel(true);

        return builder;
    }

    public abstract void handleMessage(RemoteMessage message);

    public abstract String getReasonString();

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }
}
