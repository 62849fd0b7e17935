/*
 * Specializes the event push for reminders: reason EVENT_REMINDER, the my-tickets action and
 * reminder texts. Fetching, artwork and posting stay in EventGCMHandler.
 */
package com.caldaro.android.azuki.gcm;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.deeplink.AppActionType;

public class EventReminderGCMHandler extends EventGCMHandler {

    public EventReminderGCMHandler(JsonNode payload) {
        super(payload);
    }

    @Override
    public String getReasonString() {
        return "EVENT_REMINDER";
    }

    @Override
    public AppActionType getActionType() {
        return AppActionType.OPEN_EVENT_ON_MY_TICKETS;
    }

    @Override
    protected void fillNotification(NotificationCompat.Builder builder, Event event) {
        Context context = CaldaroApplication.getInstance().getApplicationContext();

        builder.setTicker(String.format(context.getString(R.string.notification_event_reminder_subject),
                event.getName()));
        builder.setContentTitle(context.getString(R.string.notification_event_reminder_summary));
        builder.setContentText(String.format(context.getString(R.string.notification_event_reminder_subject),
                event.getName()));
    }
}
