/*
 * Posts the notification once the Fresco fetch settles. onNewResultImpl passes the decoded bitmap
 * and onFailureImpl passes null, which selects the bundled icon. Both use this subscriber's title,
 * the content name, as the text, while the outer action's title is the headline and ticker. The
 * handler supplies the base builder. The tap intent is the app's own launch intent, carrying
 * LAUNCH_TYPE 3 and NOTIFICATION_TYPE "CONTENT_UNLOCKED".
 */
package com.caldaro.android.azuki.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.core.app.NotificationCompat;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.caldaro.android.azuki.CaldaroApplication;

/**
 * Posts the content-unlocked notification once the sponsor avatar has loaded or failed.
 */
class ContentUnlockedGCMHandler$ShowNotificationAction$AvatarBitmapSubscriber extends BaseBitmapDataSubscriber {

    final ContentUnlockedGCMHandler$ShowNotificationAction outer;
    /**
     * The content name taken from the first item of the list; it may be null and becomes the
     * notification text.
     */
    final String title;

    ContentUnlockedGCMHandler$ShowNotificationAction$AvatarBitmapSubscriber(ContentUnlockedGCMHandler$ShowNotificationAction outer, String title) {
        this.outer = outer;
        this.title = title;
    }

    /**
     * outer.title is the push title; text is the content name from the fetched list. A null bitmap
     * falls back to a bundled resource image.
     */
    private void showNotification(String text, Bitmap bitmap) {
        // Only the ticker, title, text, large icon and content intent are set here; everything
        // else comes from the handler's builder.
        NotificationCompat.Builder builder = outer.handler.createNotificationBuilder();
        builder.setTicker(outer.title);
        builder.setContentTitle(outer.title);
        builder.setContentText(text);
        if (bitmap == null) {
            builder.setLargeIcon(BitmapFactory.decodeResource(CaldaroApplication.getInstance().getApplicationContext().getResources(), 2130837667));
        } else {
            builder.setLargeIcon(bitmap);
        }
        PackageInfo packageInfo = CaldaroApplication.getPackageInfoInstance();
        // Without package info nothing is posted.
        if (packageInfo != null) {
            String packageName = packageInfo.packageName;
            // This is the launcher intent of this same package, so a tap opens the app's entry
            // activity with the extras below.
            Intent intent = CaldaroApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
            intent.putExtra("LAUNCH_TYPE", 3);
            intent.putExtra("NOTIFICATION_TYPE", "CONTENT_UNLOCKED");
            // FLAG_CANCEL_CURRENT drops an earlier pending intent with the same request code so
            // the fresh extras take effect; FLAG_ONE_SHOT allows it to be sent once.
            int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_ONE_SHOT;
            // Request code and notification id are both fixed at 4, so each new content-unlocked
            // notification replaces the one still shown.
            PendingIntent pendingIntent = PendingIntent.getActivity(outer.context, 4, intent, flags);
            builder.setContentIntent(pendingIntent);
            ((NotificationManager) outer.context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(4, builder.build());
        }
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // ShowNotificationAction also calls this directly with a null data source when there is no
        // image, so this path must not touch dataSource.
        showNotification(title, null);
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        showNotification(title, bitmap);
    }
}
