/*
 * Receives the avatar bitmap that EventFcmHandler requests through Glide and finishes the event
 * notification from the load callback. It holds the handler, the shared notification builder and
 * the event. Both the success path and the failure path fill in the text and then post through the
 * handler's static notifyEvent; success passes the bitmap and failure passes null.
 */
package com.caldaro.android.azuki.fcm;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import com.caldaro.android.azuki.data.models.Event;

class EventFcmHandler$ImageTarget extends CustomTarget<Bitmap> {
    final EventFcmHandler handler;
    final NotificationCompat.Builder builder;
    final Event event;

    EventFcmHandler$ImageTarget(EventFcmHandler handler, NotificationCompat.Builder builder, Event event) {
        this.handler = handler;
        this.builder = builder;
        this.event = event;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // populateNotification is called on the handler object, so a reminder or update subclass
        // supplies its own title and text at this point.
        this.handler.populateNotification(this.builder, this.event);
        EventFcmHandler.notifyEvent(this.builder, this.event, bitmap, this.handler.getActionType(), this.handler.getReasonString(), this.handler.getCampaignId());
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // When the load fails, the notification is still posted, with the launcher icon
        // instead of the avatar.
        this.handler.populateNotification(this.builder, this.event);
        EventFcmHandler.notifyEvent(this.builder, this.event, null, this.handler.getActionType(), this.handler.getReasonString(), this.handler.getCampaignId());
    }
}
