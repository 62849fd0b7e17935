/*
 * Update variant of the event notification. The parent's fetch, avatar and posting flow stay the
 * same, while the reason becomes "EVENT_UPDATED" and the event name moves into the title.
 */
package com.caldaro.android.azuki.fcm;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.fcm.data.FcmPayload;

public class EventUpdatedFcmHandler extends EventFcmHandler {

    public EventUpdatedFcmHandler(FcmPayload payload) {
        super(payload);
    }

    @Override
    public String getReasonString() {
        return "EVENT_UPDATED";
    }

    /**
     * No big-text style is set here, and the action type stays the parent's OPEN_EVENT_WITH_LOGIN.
     */
    @Override
    protected void populateNotification(NotificationCompat.Builder builder, Event event) {

        Context context = CaldaroApplication.getInstance().getApplicationContext();

        final String name = event.getName();
        builder.setTicker(String.format(context.getString(R.string.event_name_updated), name));
        builder.setContentTitle(name);
        builder.setContentText(context.getString(R.string.event_updated));
    }
}
