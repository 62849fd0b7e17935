/*
 * Forwards the outcome of a Fresco bitmap fetch to DefaultEventGCMHandler.notifyEvent, using the
 * creating consumer's builder and message, so the event is notified whether the image loads or
 * not.
 */
package com.caldaro.android.Azuki.GCM;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.caldaro.android.Azuki.Model.Event;

class BitmapResultSubscriber extends BaseBitmapDataSubscriber {
    final ImageResultConsumer consumer;
    final Event event;

    BitmapResultSubscriber(ImageResultConsumer consumer, Event event) {
        this.consumer = consumer;
        this.event = event;
    }

    /**
     * Receives the decoded bitmap and passes it along with the event captured at construction.
     */
    @Override
    protected void onNewResultImpl(Bitmap bitmap)
    {
        DefaultEventGCMHandler.notifyEvent(consumer.builder, consumer.message, event, bitmap);
    }

    /**
     * On failure, null replaces the bitmap so the notification still goes out without an image.
     */
    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        DefaultEventGCMHandler.notifyEvent(consumer.builder, consumer.message, event, null);
    }
}
