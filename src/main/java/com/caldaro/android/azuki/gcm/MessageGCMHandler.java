package com.caldaro.android.Azuki.GCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.bh;
import android.support.v4.app.bi;
import android.support.v4.h.m;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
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
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.Util.Html;

import e.c.e_2;

import java.net.URI;

import f.a.a_2;

// App内でのメッセージ
public class MessageGCMHandler extends GCMHandler {

    public MessageGCMHandler(JsonNode node) {
        super(node);
    }

    /**
     * Shows a notification for a new in-app message. It loads the message by "azuki-message-id",
     * fetches the sender's avatar, then builds the notification whether the image arrives or
     * fails. A missing node, id or "azuki-thread-id" ends without a notification.
     */
    @Override
    public void process() {
        if (node == null) { return; }
        JsonNode messageIdNode = node.get("azuki-message-id");
        if (messageIdNode == null) { return; }

        int messageId = 0;
        // The id may arrive as a JSON string or a number. Non-empty text must be decimal digits,
        // or Integer.valueOf throws. A non-numeric node gives intValue 0, which is rejected below.
        String messageIdString = messageIdNode.textValue();
        if (messageIdString != null && messageIdString.length() > 0) {
            messageId = Integer.valueOf(messageIdString);
        } else {
            messageId = messageIdNode.intValue();
        }
        if (messageId <= 0) {
            return;
        }
        JsonNode threadIdNode = node.get("azuki-thread-id");
        if (threadIdNode == null) { return; }

        String threadId = threadIdNode.textValue();
        // A single builder is created before the fetch and filled in later by the image callbacks,
        // on whatever thread delivers them.
        final bi builder = createNotificationBuilder();

        MessageController.getMessage(messageId)
                .b(new e_2<Message, m<Message, DataSource<CloseableReference<CloseableImage>>>>() {
                    @Override
                    public m<Message, DataSource<CloseableReference<CloseableImage>>> a(Message message) {
                        // A null message maps to null, which onImageFetched treats as nothing to
                        // show.
                        if (message != null) {
                            User sender = message.getSender();

                            URI imageURI = sender.getLargeOrSmallAvatarURI();
                            // Without an avatar, the pair carries a null image source.
                            if (imageURI == null) {
                                return m.a(message, null);
                            }

                            Uri uri = Uri.parse(imageURI.toASCIIString());
                            if (uri == null) {
                                return m.a(message, null);
                            }

                            CaldaroApplication.initFresco();
                            ImagePipeline imagePipeline = Fresco.getImagePipeline();
                            // The avatar is decoded at 48x48 rather than at full size.
                            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                                    .setResizeOptions(new ResizeOptions(48, 48))
                                    .build();
                            DataSource<CloseableReference<CloseableImage>> dataSource;
                            try {
                                dataSource = imagePipeline.fetchDecodedImage(imageRequest, CaldaroApplication.getInstance().getApplicationContext());
                                return m.a(message, dataSource);
                            } catch (Exception e) {
                                a_2.c(e, e.getMessage());
                                return m.a(message, null);
                            }
                        }
                        return null;
                    }
                }).a(new e.c.b_2() {
                    @Override
                    public void call(Object o) {
                        onImageFetched((m<Message, DataSource<CloseableReference<CloseableImage>>>)o);
                    }

                    public void onImageFetched(m<Message, DataSource<CloseableReference<CloseableImage>>> response) {
                        if (response == null) {return;}

                        final Message message = response.a;
                        DataSource<CloseableReference<CloseableImage>> dataSource = response.b;

                        // CallerThreadExecutor runs these callbacks on the thread that delivers
                        // the image result, which need not be the main thread.
                        dataSource.subscribe(new BaseBitmapDataSubscriber() {
                            @Override
                            protected void onNewResultImpl(Bitmap bitmap) {
                                showNotification(message, bitmap);
                            }

                            @Override
                            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                // A failed avatar load still posts the notification, with the app
                                // icon in its place.
                                showNotification(message, null);
                            }

                            private void showNotification(Message message, Bitmap bitmap) {
                                Context context = CaldaroApplication.getInstance().getApplicationContext();
                                User sender = message.getSender();

                                if (sender == null) { return; }
                                if (bitmap == null) {
                                    builder.a(BitmapFactory.decodeResource(CaldaroApplication.getInstance().getApplicationContext().getResources(), R.drawable.ic_notif));
                                } else {
                                    builder.a(bitmap);
                                }
                                String format = String.format(context.getString(R.string.gcm_notif_new_message), sender.getNickname());
                                builder.c(format);

                                builder.a((CharSequence) sender.getNickname());

                                String subject = message.getSubject();
                                // Without a subject, the plain-text body fills the expanded style
                                // in full and the collapsed line cut to 70 characters. For
                                // example, a 100-character body shows all 100 when expanded and
                                // the first 70 when collapsed.
                                if (subject == null || subject.length() <= 0) {
                                    String body = message.getBody();
                                    if (body != null) {
                                        subject = Html.toPlainText(body);
                                        bh bigStyle = new bh();
                                        bigStyle.a(subject);
                                        builder.a(bigStyle);
                                        int length = subject.length();
                                        if (length > 70) {
                                            subject = subject.substring(0, 70);
                                        }
                                    }
                                }
                                if (subject != null && subject.length() > 0) {
                                    builder.b(subject);
                                } else {
                                    // Generic text is used when neither subject nor body gives
                                    // anything.
                                    builder.b(context.getString(R.string.gcm_new_message));
                                }
                                builder.a("msg");

                                // インテント
                                PackageInfo packageInfo = CaldaroApplication.getPackageInfoInstance();
                                // Without package info nothing is posted, even though the builder
                                // is already filled.
                                if (packageInfo == null) { return; }

                                String packageName = packageInfo.packageName;
                                Intent intent = CaldaroApplication.getInstance()
                                        .getPackageManager().getLaunchIntentForPackage(packageName);

                                intent.putExtra("LAUNCH_TYPE", 2);
                                intent.putExtra("NOTIFICATION_TYPE", "MESSAGE_RECEIVED");
                                // The message id is both the request code and the notification id,
                                // so a repeat push for the same message replaces its notification.
                                // FLAG_CANCEL_CURRENT drops the earlier PendingIntent, and
                                // FLAG_ONE_SHOT lets the new one fire only once.
                                PendingIntent pendingIntent = PendingIntent.getActivity(
                                        context, message.getId(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
                                builder.a(pendingIntent);
                                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                manager.notify(message.getId(), builder.a());
                            }
                        }, CallerThreadExecutor.getInstance());
                    }
                }, new e.c.b_2() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    // Failures in the message fetch or the mapping step end here, and no
                    // notification is shown.
                    public void onError(Throwable throwable) {
                        a_2.c(throwable, throwable.getMessage());
                    }
                });

    }

    @Override
    public String getReasonString() {
        return  "MESSAGE_RECEIVED";
    }
}
