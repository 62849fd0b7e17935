/*
 * Takes an event, paired with a profile and an optional image data source, through to
 * DefaultEventGCMHandler.notifyEvent: at once when there is no image source, otherwise through a
 * BitmapResultSubscriber once the image resolves.
 */
package com.caldaro.android.Azuki.GCM;

import androidx.core.app.NotificationCompat;

import b.h.l.d_2;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.google.firebase.messaging.RemoteMessage;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;

import e.c.z.c_2;

class ImageResultConsumer implements c_2<d_2<d_2<Event, UserEventProfile>, DataSource<CloseableReference<CloseableImage>>>>
{
    final NotificationCompat.Builder builder;
    final RemoteMessage message;

    ImageResultConsumer(DefaultEventGCMHandler container, NotificationCompat.Builder builder, RemoteMessage message) {
        this.builder = builder;
        this.message = message;
    }

    /**
     * Field a of the outer value holds the event-profile pair, and b_4 holds the image source;
     * only the event is read from the pair.
     */
    @Override
    public void i(d_2<d_2<Event, UserEventProfile>, DataSource<CloseableReference<CloseableImage>>> ds) {
        d_2<Event, UserEventProfile> eventUserProfile = ds.a;
        DataSource<CloseableReference<CloseableImage>> imageResult = ds.b_4;
        Event event = eventUserProfile.a;
        // With no data source nothing is fetched, so the event is notified right away with a null
        // bitmap.
        if (imageResult == null) {
            DefaultEventGCMHandler.notifyEvent(builder, message, event, null);
            return;
        }
        // CallerThreadExecutor runs the subscriber's callbacks on the thread that delivers the
        // result.
        imageResult.subscribe(new BitmapResultSubscriber(this, event), CallerThreadExecutor.getInstance());
    }
}
