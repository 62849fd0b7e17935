/*
 * Turns a push payload naming a message into a system notification showing the sender's avatar.
 * The payload's message id is used to load the message, the sender's avatar URI becomes a 48x48
 * image fetch, and both are passed on as a pair. When the image arrives or fails, one shared
 * notification builder is filled with the sender's name, a subject or body preview and a launch
 * intent, then posted under the message id. Every early return leaves no notification.
 */
package com.caldaro.android.Azuki.GCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.util.Pair;

import androidx.core.app.NotificationCompat;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.Controller.MessageController;
import com.caldaro.android.Azuki.Model.Message;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.gcm.GCMHandler;
import com.caldaro.android.azuki.utils.Html;

import rx.functions.Action1;
import rx.functions.Func1;

import java.net.URI;

import timber.log.Timber;

// App内でのメッセージ
public class MessageGCMHandler extends GCMHandler {

    public MessageGCMHandler(JsonNode node) {
        super(node);
    }

    @Override
    public void handleMessage(com.google.firebase.messaging.RemoteMessage remoteMessage) {
        if (payload == null) { return; }
        // Without a message id there is nothing to load, so the handler stops silently.
        JsonNode messageIdNode = payload.get("azuki-message-id");
        if (messageIdNode == null) { return; }

        // The id may come as text or as a number. For example, text "42" parses to 42, while a
        // numeric node 42 has no text value and is read through intValue.
        int messageId = 0;
        String messageIdString = messageIdNode.textValue();
        if (messageIdString != null && messageIdString.length() > 0) {
            messageId = Integer.valueOf(messageIdString);
        } else {
            messageId = messageIdNode.intValue();
        }
        // Zero or a negative id, including the 0 left by an empty text value on a non-numeric
        // node, ends the handling before any lookup.
        if (messageId <= 0) {
            return;
        }
        JsonNode threadIdNode = payload.get("azuki-thread-id");
        if (threadIdNode == null) { return; }

        String threadId = threadIdNode.textValue();
        // The builder is created once and captured by the callbacks below, which set its icon,
        // texts, style and intent just before it is built.
        final NotificationCompat.Builder builder = createNotificationBuilder();

        // Each loaded message is mapped to a pair of the message and an avatar fetch. A null
        // message maps to null, which the subscriber ignores.
        MessageController.getMessage(messageId)
                .map(new Func1<Message, Pair<Message, DataSource<CloseableReference<CloseableImage>>>>() {
                    @Override
                    public Pair<Message, DataSource<CloseableReference<CloseableImage>>> call(Message message) {
                        if (message != null) {
                            User sender = message.getSender();

                            URI imageURI = sender.getLargeOrSmallAvatarURI();
                            if (imageURI == null) {
                                // A sender without an avatar still produces a pair, with a null
                                // fetch, so the notification is shown with the fallback icon.
                                return Pair.create(message, null);
                            }

                            Uri uri = Uri.parse(imageURI.toASCIIString());
                            if (uri == null) {
                                return Pair.create(message, null);
                            }

                            // Fresco is initialized before its pipeline is requested.
                            CaldaroApplication.initializeFresco();
                            ImagePipeline imagePipeline = Fresco.getImagePipeline();
                            // The resize options ask the pipeline for a 48x48 result, the size
                            // used for the large icon.
                            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                                    .setResizeOptions(new ResizeOptions(48, 48))
                                    .build();
                            DataSource<CloseableReference<CloseableImage>> dataSource;
                            try {
                                dataSource = imagePipeline.fetchDecodedImage(imageRequest, CaldaroApplication.getInstance().getApplicationContext());
                                return Pair.create(message, dataSource);
                            } catch (Exception e) {
                                // A failed fetch start is logged and treated like a missing
                                // avatar, so the message still gets a notification.
                                Timber.e(e, e.getMessage());
                                return Pair.create(message, null);
                            }
                        }
                        return null;
                    }
                }).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onImageFetched((Pair<Message, DataSource<CloseableReference<CloseableImage>>>)o);
                    }

                    public void onImageFetched(Pair<Message, DataSource<CloseableReference<CloseableImage>>> response) {
                        if (response == null) {return;}

                        final Message message = response.first;
                        DataSource<CloseableReference<CloseableImage>> dataSource = response.second;
                        // A missing fetch is replaced with an already failed source, so every case
                        // goes through the same subscriber and reaches onFailureImpl.
                        if (dataSource == null) {
                            dataSource = DataSources.immediateFailedDataSource(new IllegalStateException("No avatar image"));
                        }

                        // With the caller-thread executor, the callbacks run on whichever thread
                        // delivers the image result.
                        dataSource.subscribe(new BaseBitmapDataSubscriber() {
                            @Override
                            protected void onNewResultImpl(Bitmap bitmap) {
                                showNotification(message, bitmap);
                            }

                            @Override
                            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                showNotification(message, null);
                            }

                            // Called once per fetch outcome, with a null bitmap on failure. A
                            // message without a sender gets no notification.
                            private void showNotification(Message message, Bitmap bitmap) {
                                Context context = CaldaroApplication.getInstance().getApplicationContext();
                                User sender = message.getSender();

                                if (sender == null) { return; }
                                if (bitmap == null) {
                                    // The bundled drawable stands in for the avatar when no bitmap
                                    // was decoded.
                                    builder.setLargeIcon(BitmapFactory.decodeResource(CaldaroApplication.getInstance().getApplicationContext().getResources(), R.drawable.ic_notif));
                                } else {
                                    builder.setLargeIcon(bitmap);
                                }
                                String format = String.format(context.getString(R.string.gcm_notif_new_message), sender.getNickname());
                                builder.setTicker(format);

                                builder.setContentTitle((CharSequence) sender.getNickname());

                                // An empty subject falls back to the body as plain text. The full
                                // text goes into the expanded big-text style, while the collapsed
                                // line keeps only the first 70 characters, so a 100-character body
                                // shows 100 expanded and 70 collapsed.
                                String subject = message.getSubject();
                                if (subject == null || subject.length() <= 0) {
                                    String body = message.getBody();
                                    if (body != null) {
                                        subject = Html.toPlainText(body);
                                        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
                                        bigStyle.bigText(subject);
                                        builder.setStyle(bigStyle);
                                        int length = subject.length();
                                        if (length > 70) {
                                            subject = subject.substring(0, 70);
                                        }
                                    }
                                }
                                // When neither subject nor body gives any text, a generic
                                // new-message string is used.
                                if (subject != null && subject.length() > 0) {
                                    builder.setContentText(subject);
                                } else {
                                    builder.setContentText(context.getString(R.string.gcm_new_message));
                                }
                                builder.setCategory("msg");

                                // インテント
                                PackageInfo packageInfo = CaldaroApplication.getPackageInfoInstance();
                                // Without package info no launch intent can be built, so nothing
                                // is posted.
                                if (packageInfo == null) { return; }

                                String packageName = packageInfo.packageName;
                                Intent intent = CaldaroApplication.getInstance()
                                        .getPackageManager().getLaunchIntentForPackage(packageName);

                                // The extras tell the launched activity that it was opened from a
                                // received-message notification.
                                intent.putExtra("LAUNCH_TYPE", 2);
                                intent.putExtra("NOTIFICATION_TYPE", "MESSAGE_RECEIVED");
                                // The message id is the request code, so each message gets its own
                                // pending intent. FLAG_CANCEL_CURRENT replaces an earlier one with
                                // the same id, and FLAG_ONE_SHOT lets it fire only once.
                                PendingIntent pendingIntent = PendingIntent.getActivity(
                                        context, message.getId(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
                                builder.setContentIntent(pendingIntent);
                                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                // Posting under the message id means a second push for the same
                                // message replaces its notification instead of adding another.
                                manager.notify(message.getId(), builder.build());
                            }
                        }, CallerThreadExecutor.getInstance());
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    // Errors from loading the message are only logged, and no notification is
                    // shown for them.
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, throwable.getMessage());
                    }
                });

    }

    @Override
    public String getReasonString() {
        // This is the same value put in the intent's NOTIFICATION_TYPE extra.
        return  "MESSAGE_RECEIVED";
    }
}
