/*
 * Turns a push payload that carries an event id into a system notification for that event.
 * handleMessage reads the id from the payload, fetches the event, and picks a logo: the pod logo
 * when the event has a pod, otherwise the organizer's avatar. When a logo URI exists, Fresco
 * decodes it at 144 by 144 before the notification is shown. With no logo, or if decoding fails,
 * the launcher icon is used. buildEventNotification sets the title and text through
 * applyNotificationContent, attaches a launch intent that opens the event, and posts the
 * notification under the event id.
 */
package com.caldaro.android.azuki.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.util.Pair;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.messaging.RemoteMessage;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.data.controller.EventController;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.deeplink.AppActionType;
import com.caldaro.android.azuki.utils.Html;

import java.net.URI;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class DefaultEventGCMHandler extends GCMHandler {
    /**
     * Set only by the two-argument constructor.
     */
    private int notificationId;

    public DefaultEventGCMHandler(JsonNode data) {
        super(data);
    }

    /**
     * Package-private entry point that forwards its arguments unchanged to buildEventNotification.
     */
    static void showEventNotification(final NotificationCompat.Builder builder, final RemoteMessage message, final Event event, final Bitmap bitmap, final String campaignId) {
        buildEventNotification(builder, message, event, bitmap, campaignId);
    }

    private static void buildEventNotification(final NotificationCompat.Builder builder, final RemoteMessage message, final Event event, final Bitmap bitmap, final String campaignId) {
        // A null bitmap means no logo was found or its decoding failed, so the app launcher icon
        // is used as the large icon instead.
        if (bitmap == null) {
            builder.setLargeIcon(BitmapFactory.decodeResource(CaldaroApplication.getInstance().getApplicationContext().getResources(), com.caldaro.android.Azuki.R.mipmap.ic_launcher));
        } else {
            builder.setLargeIcon(bitmap);
        }

        applyNotificationContent(builder, event, message);

        // The bundle travels inside AppActionInfo. NOTIFICATION_TYPE matches getReasonString, and
        // EVENT_ID carries the event for the OPEN_EVENT_WITH_LOGIN action.
        Bundle bundle = new Bundle();
        bundle.putString("NOTIFICATION_TYPE", "DEFAULT EVENT");
        bundle.putInt("EVENT_ID", event.getId());
        bundle.putString("PUSH_CAMPAIGN_ID", campaignId);

        AppActionInfo info = new AppActionInfo(
                AppActionType.OPEN_EVENT_WITH_LOGIN,
                bundle);

        final PackageInfo packInfo = CaldaroApplication.getPackageInfoInstance();
        // Without package info there is no launch intent to build, so no notification is posted at
        // all.
        if (packInfo == null) {
            return;
        }
        final String packageName = packInfo.packageName;

        final Intent resultIntent = CaldaroApplication.getInstance().getPackageManager()
                .getLaunchIntentForPackage(packageName);
        resultIntent.putExtra("ACTION_INFO", info);
        // CLEAR_TOP removes the activities above an existing instance of the launch activity
        // instead of stacking a new one on top.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Context context = CaldaroApplication.getInstance().getApplicationContext();
        // The event id as request code gives each event its own PendingIntent. CANCEL_CURRENT
        // replaces an older one for the same event so its ACTION_INFO extra is current, ONE_SHOT
        // lets it fire once, and IMMUTABLE stops it from being changed by whoever fires it.
        final PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                event.getId(),
                resultIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        builder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the ID remains unchanged, the existing notification is
        // updated.

        GCMHandler.ensureNotificationChannel(context, notificationManager, "NOTIFICATION_CHANNEL_ID_ALL");
        // Names the channel ensured just above. On Android 8 and later, a notification whose
        // channel does not exist is not shown.
        builder.setChannelId("NOTIFICATION_CHANNEL_ID_ALL");
        // For example, two pushes for event 42 leave one notification, while pushes for events 42
        // and 43 leave two.
        notificationManager.notify(
                event.getId(),
                builder.build());

    }

    /**
     * With a message, the title is getTitle() if set, otherwise the event name, otherwise the
     * generic string, and the body is getBody(). Without a message or its notification part, the
     * generic string is the title and the event name the text.
     */
    protected static void applyNotificationContent(NotificationCompat.Builder builder, Event event, RemoteMessage message) {
        Context context = CaldaroApplication.getInstance().getApplicationContext();
        if (message != null && message.getNotification() != null) {
            RemoteMessage.Notification caldaroGCMData = message.getNotification();
            if (caldaroGCMData.getTitle() == null) {
                if (event == null) {
                    builder.setContentTitle(context.getString(com.caldaro.android.Azuki.R.string.notification_from_caldaro));
                    builder.setTicker(context.getString(com.caldaro.android.Azuki.R.string.notification_from_caldaro));
                } else {
                    builder.setContentTitle(event.getName());
                    builder.setTicker(event.getName());
                }
            } else {
                builder.setContentTitle(caldaroGCMData.getTitle());
                builder.setTicker(caldaroGCMData.getTitle());
            }
            builder.setContentText(caldaroGCMData.getBody());
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(caldaroGCMData.getBody()));
        } else {
            // With no notification part, the event supplies the text, so event must be non-null on
            // this path.
            builder.setContentTitle(context.getString(com.caldaro.android.Azuki.R.string.notification_from_caldaro));
            builder.setContentText(event.getName());
            builder.setTicker(event.getName());
            String description = event.getDescription();
            // Without a description, the expanded style is left unset and only the event name
            // shows.
            if (description != null) {
                description = Html.toPlainText(description);
                // After HTML is stripped, the expanded text is capped at 70 characters. For
                // example, a 100-character description keeps its characters 0 to 69.
                if (description.length() > 70) {
                    description = description.substring(0, 70);
                }
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(description));
            }
        }

    }

    @Override
    public void handleMessage(RemoteMessage message) {
        // payload is filled by the GCMHandler constructor. Without it, or without an
        // "azuki-event-id" key, nothing is shown.
        JsonNode data = this.payload;
        if (data == null) {
            return;
        }

        JsonNode idNode = data.get("azuki-event-id");
        if (idNode == null) {
            return;
        }

        int eventId = 0;
        // The id may arrive as a string or a number. The string "42" parses through
        // Integer.valueOf, while the numeric node 42 has no text value and is read with intValue.
        String eventIdText = idNode.textValue();
        if (eventIdText != null && eventIdText.length() > 0) {
            eventId = Integer.valueOf(eventIdText);
        } else {
            eventId = idNode.intValue();
        }

        // Zero or negative ids stop here, including the 0 that intValue returns for a node that is
        // neither text nor a number.
        if (eventId <= 0) {
            return;
        }

        // Created once and captured by the callbacks below, which finish configuring it after the
        // fetch.
        final NotificationCompat.Builder builder = createNotificationBuilder();
        EventController.fetchEvent(eventId, null)
                .map(new Function<Pair<Event, UserEventProfile>, Pair<Pair<Event, UserEventProfile>, DataSource<CloseableReference<CloseableImage>>>>() {
                    @Override
                    public Pair<Pair<Event, UserEventProfile>, DataSource<CloseableReference<CloseableImage>>> apply(Pair<Event, UserEventProfile> args) {
                        Event event = args.first;
                        // Each early return pairs the event with a null image source. That makes
                        // the subscriber post the notification straight away with the launcher
                        // icon.
                        if (event == null) {
                            return Pair.create(args, null);
                        }
                        // Logo choice: the pod logo when the event belongs to a pod, otherwise the
                        // organizer's large or small avatar.
                        Pod pod = event.getPod();
                        URI logoUri = null;
                        if (pod == null) {
                            logoUri = event.getOrganizer().getLargeOrSmallAvatarURI();
                            if (logoUri == null) {
                                return Pair.create(args, null);
                            }
                        } else {
                            logoUri = pod.getLogoURI();
                            if (logoUri == null) {
                                return Pair.create(args, null);
                            }
                        }

                        // toASCIIString escapes non-ASCII characters, so the java.net URI converts
                        // to an Android Uri as one plain string.
                        Uri uri = Uri.parse(logoUri.toASCIIString());
                        if (uri == null) {
                            return Pair.create(args, null);
                        }
                        // Fresco is initialized before getImagePipeline is called, because the
                        // pipeline is not available until then.
                        CaldaroApplication.initializeFresco();

                        // ResizeOptions of 144 by 144 decode a downscaled bitmap suited to a
                        // notification large icon instead of the full-size image.
                        return Pair.create(args, Fresco.getImagePipeline().fetchDecodedImage(
                                ImageRequestBuilder.newBuilderWithSource(uri)
                                        .setResizeOptions(new ResizeOptions(144, 144))
                                        .build(), CaldaroApplication.getInstance()
                                        .getApplicationContext()));
                    }
                })
                .subscribe(new Consumer<Pair<Pair<Event, UserEventProfile>, DataSource<CloseableReference<CloseableImage>>>>() {
                    @Override
                    public void accept(Pair<Pair<Event, UserEventProfile>, DataSource<CloseableReference<CloseableImage>>> response) {
                        final Pair<Event, UserEventProfile> eventInfo = response.first;
                        final DataSource<CloseableReference<CloseableImage>> imageFetchResult = response.second;
                        final Event event = eventInfo.first;
                        // With no image source, the notification is posted at once without a logo.
                        if (imageFetchResult == null) {
                            showEventNotification(builder, message, event, null, getCampaignId());
                        } else {
                            // CallerThreadExecutor runs these callbacks on whichever thread
                            // delivers the image result. Success and failure each post one
                            // notification.
                            imageFetchResult.subscribe(new BaseBitmapDataSubscriber() {
                                @Override
                                protected void onNewResultImpl(Bitmap bitmap) {
                                    showEventNotification(builder, message, event, bitmap, getCampaignId());
                                }

                                @Override
                                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                    // A failed decode still posts the notification, with the
                                    // launcher icon in place of the logo.
                                    showEventNotification(builder, message, event, null, getCampaignId());
                                }
                            }, CallerThreadExecutor.getInstance());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from fetchEvent or from the map step end here, and no notification is
                    // shown for them.
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    @Override
    public String getReasonString() {
        // Same string that buildEventNotification writes as NOTIFICATION_TYPE.
        return "DEFAULT EVENT";
    }

    /**
     * Delegates payload handling to the one-argument constructor, then records notificationId.
     */
    public DefaultEventGCMHandler(JsonNode data, int notificationId) {
        this(data);
        this.notificationId = notificationId;
    }
}
