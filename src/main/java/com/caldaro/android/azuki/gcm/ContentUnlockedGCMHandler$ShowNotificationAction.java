/*
 * Second step of the chain. call casts the emitted pair, and onImageFetched creates an
 * AvatarBitmapSubscriber holding the content name. It then either fires the subscriber's failure
 * path at once, which uses the bundled icon, or subscribes it to the Fresco fetch already started.
 * The fields carry the push title and the Context the subscriber uses for the pending intent and
 * the notification manager.
 */
package com.caldaro.android.azuki.gcm;

import android.content.Context;
import android.support.v4.util.Pair;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Receives the content name and optional image fetch from
 * ContentUnlockedGCMHandler$SponsorAvatarFetchFunc and starts the notification.
 */
class ContentUnlockedGCMHandler$ShowNotificationAction implements rx.functions.Action1 {
	
	final ContentUnlockedGCMHandler handler;
	/**
	 * Used by the subscriber to build the PendingIntent and to reach NotificationManager.
	 */
	final Context context;
	/**
	 * The push title, read by the subscriber as both headline and ticker.
	 */
	final String title;
	
    ContentUnlockedGCMHandler$ShowNotificationAction(ContentUnlockedGCMHandler handler, String title, Context context) {
        this.handler = handler;
	    this.title = title;
	    this.context = context;
	}
	
	@Override
	public void call(Object o) {
		onImageFetched((Pair<String, DataSource<CloseableReference<CloseableImage>>>) o);
	}
    
    public void onImageFetched(Pair<String, DataSource<CloseableReference<CloseableImage>>> pair) {
        // A null pair means the content list was null or empty, so nothing is shown.
        if (pair != null) {
            // This local title shadows the field: it is the content name, not the push title.
            String title = pair.first;
            DataSource<CloseableReference<CloseableImage>> dataSource = pair.second;
            ContentUnlockedGCMHandler$ShowNotificationAction$AvatarBitmapSubscriber subscriber = new ContentUnlockedGCMHandler$ShowNotificationAction$AvatarBitmapSubscriber(this, title);
            // No image to load: show the notification with the default icon
            if (dataSource == null) {
                subscriber.onFailureImpl(null);
            } else {
        	    // CallerThreadExecutor runs the subscriber on whichever thread finishes the fetch,
        	    // not necessarily the main thread.
        	    dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
            }
        }
    }
}
