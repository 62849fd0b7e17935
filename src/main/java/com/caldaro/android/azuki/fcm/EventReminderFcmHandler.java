/*
 * Reminder variant of the event notification. It reuses the parent's fetch, avatar and posting
 * flow, but sends OPEN_EVENT_ON_MY_TICKETS as the action, reports "EVENT_REMINDER" and writes its
 * own text.
 */
package com.caldaro.android.azuki.fcm;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.deeplink.AppActionType;
import com.caldaro.android.azuki.fcm.data.FcmPayload;

public class EventReminderFcmHandler extends EventFcmHandler {

    public EventReminderFcmHandler(FcmPayload payload) {
        super(payload);
    }

    @Override
    public AppActionType getActionType() {
        return AppActionType.OPEN_EVENT_ON_MY_TICKETS;
    }

    @Override
    public String getReasonString() {
        return "EVENT_REMINDER";
    }

    /**
     * Replaces the parent's text entirely, so no big-text description is set. The ticker and the
     * content text share one formatted string with the event name as its argument.
     */
    @Override
    protected void populateNotification(NotificationCompat.Builder builder, Event event) {
        Context context = CaldaroApplication.getInstance().getApplicationContext();

        final String name = event.getName();

        builder.setTicker(String.format(context.getString(R.string.event_starts_in_3_days), name));
        builder.setContentTitle(context.getString(R.string.reminder));
        builder.setContentText(String.format(context.getString(R.string.event_starts_in_3_days), name));
    }
}
