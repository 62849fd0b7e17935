/*
 * Specializes the event push for updates: reason EVENT_UPDATED with the inherited login action,
 * and texts that use the event name as the title.
 */
package com.caldaro.android.azuki.gcm;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Event;

public class EventUpdatedGCMHandler extends EventGCMHandler {
    public EventUpdatedGCMHandler(JsonNode payload) {
        super(payload);
    }

    @Override
    public String getReasonString() {
        return "EVENT_UPDATED";
    }

    @Override
    protected void fillNotification(NotificationCompat.Builder builder, Event event) {
        Context context = CaldaroApplication.getInstance().getApplicationContext();

        builder.setTicker(String.format(context.getString(R.string.notification_event_updated_subject),
                event.getName()));
        builder.setContentTitle(event.getName());
        builder.setContentText(context.getString(R.string.notification_event_updated_summary));
    }
}
