/*
 * Receives the decoded logo bitmap, or a failure, and posts the notification. It sets the bitmap
 * or a launcher icon on the shared builder, then lets the handler populate the rest. Finally it
 * attaches a launch intent that carries the event, profile and reason, and posts under the event
 * id. Success and failure both end in the same method, so a missing image still yields a
 * notification.
 */
package com.caldaro.android.Azuki.GCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.R;

class EventGCMHandler$2$1 extends BaseBitmapDataSubscriber {

	final EventGCMHandler$2 outer;
	final Event event;
	final UserEventProfile profile;

	EventGCMHandler$2$1(EventGCMHandler$2 outer, Event event, UserEventProfile profile) {
		this.outer = outer;
		this.event = event;
		this.profile = profile;
	}

	private void showNotification(Event event, UserEventProfile profile, Bitmap bitmap) {
		if (bitmap == null) {
			// When no bitmap arrived, the app's notification launcher drawable is decoded and used
			// as the fallback image.
			outer.builder.a(BitmapFactory.decodeResource(CaldaroApplication.getInstance().getApplicationContext().getResources(), R.drawable.ic_launcher_notification));
		} else {
			outer.builder.a(bitmap);
		}
		// Runs after the image is set and may receive a null event when the fetch had none.
		outer.handler.populateNotification(outer.builder, event);
		
		PackageInfo packageInfo = CaldaroApplication.getPackageInfoInstance();
		// Without package info, no launch intent can be built and nothing is posted, even though
		// the builder was already filled above.
		if (packageInfo != null) {
			String packageName = packageInfo.packageName;
			Intent notifyIntent = CaldaroApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
			// The extras pass the event, the profile when present, a launch type of 1 and the
			// handler's reason string to the launched activity.
			notifyIntent.putExtra("EVENT", event);
			if(profile!=null) {
				notifyIntent.putExtra("USER_EVENT_PROFILE", profile);
			}
			notifyIntent.putExtra("LAUNCH_TYPE", 1);
			notifyIntent.putExtra("NOTIFICATION_TYPE", outer.handler.getReasonString());
			Context context = CaldaroApplication.getInstance().getApplicationContext();
			int flags = 0x10000000 | 0x40000000;
			// The event id is both request code and notification id: one notification per event, a
			// later push for the same event replaces it, and different events keep separate
			// intents. A fetch without an event uses 0.
			PendingIntent notifyPendingIntent =
			        PendingIntent.getActivity(context, event == null ? 0 : event.getId(), notifyIntent, flags);
			outer.builder.a(notifyPendingIntent);
			NotificationManager mNotificationManager = (NotificationManager)
			        context.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.notify(event == null ? 0 : event.getId(), outer.builder.a());
		}
	}
	@Override
	protected void onNewResultImpl(Bitmap bitmap) {
		showNotification(event, profile, bitmap);
	}

	@Override
	protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
		showNotification(event, profile, null);
	}
}
