/*
 * Consumes each mapped pair. It creates a bitmap subscriber that carries the event and profile,
 * then either subscribes it to the image data source or calls its failure path directly. The
 * builder and handler held here are read by that subscriber when it posts.
 */
package com.caldaro.android.Azuki.GCM;

import android.support.v4.app.bi;
import android.support.v4.util.Pair;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;

class EventGCMHandler$2 implements e.c.b_2 {
	
	final EventGCMHandler handler;
	final bi builder;
	
	EventGCMHandler$2(EventGCMHandler handler, bi builder) {
		this.handler = handler;
		this.builder = builder;
	}
	
	@Override
	public void call(Object o) {
		// The cast assumes the stream emits exactly the pair shape produced by the mapping stage.
		onImageReady((Pair<Pair<Event, UserEventProfile>, DataSource<CloseableReference<CloseableImage>>>) o);
	}
	
	public void onImageReady(Pair<Pair<Event, UserEventProfile>, DataSource<CloseableReference<CloseableImage>>> imageData) {
		Pair<Event,UserEventProfile> eventAndProfile = imageData.first;
		DataSource<CloseableReference<CloseableImage>> dataSource = imageData.second;
		Event event = eventAndProfile.first;
		UserEventProfile profile = eventAndProfile.second;
		EventGCMHandler$2$1 subscriber = new EventGCMHandler$2$1(this, event, profile);
		// No image to load: show the notification with the default icon
		if (dataSource == null) {
			subscriber.onFailureImpl(null);
		} else {
			// CallerThreadExecutor delivers the callback on whichever thread completes the fetch,
			// so the notification is posted from that thread.
			dataSource.subscribe(subscriber, CallerThreadExecutor.getInstance());
		}
    }
}
