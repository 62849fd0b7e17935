/*
 * Turns a push message into a search-result notification. handleMessage copies the title and body
 * into a builder and reads optional search fields (tag, keyword, coordinates, date, online) from
 * the JSON payload given at construction. It then passes them to showSearchResultNotification.
 * That method sets a large icon and packs the values into a Bundle, wrapped in an AppActionInfo
 * that asks the app to open search results. It attaches this to the app's launch intent and posts
 * the notification under the fixed id 512, so a new search-result notification replaces the
 * previous one.
 */
package com.caldaro.android.azuki.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.messaging.RemoteMessage;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.deeplink.AppActionType;

public class SearchResultGCMHandler extends GCMHandler {

    public SearchResultGCMHandler(JsonNode payload) {
        super(payload);
    }

    /**
     * Identifies this handler's message kind; the same string is written as NOTIFICATION_TYPE in
     * the bundle below.
     */
    @Override
    public String getReasonString() {
        return "SEARCH_RESULT";
    }

    @Override
    public void handleMessage(RemoteMessage message) {

        NotificationCompat.Builder builder = createNotificationBuilder();
        String title = message.getNotification().getTitle();
        String alert = message.getNotification().getBody();
        builder.setContentTitle(title);
        builder.setContentText(alert);

        // The tag-id is optional; the search parameters are read from the payload when present

        JsonNode tagIdNode = payload.get("tag-id");

        // Each lookup yields null when the key is absent, so the matching default below is kept:
        // an empty string, or 0.0 for coordinates.
        JsonNode searchKeywordNode = payload.get("search-keyword");
        JsonNode searchLatNode = payload.get("search-lat");
        JsonNode searchLongNode = payload.get("search-long");
        JsonNode searchDateNode = payload.get("search-date");
        JsonNode searchOnlineNode = payload.get("search-online");
        String searchKeyword = "";
        String searchDate = "";
        String searchOnline = "";
        double searchLatitude = 0.0;
        double searchLongitude = 0.0;
        Tag tag = null;

        // Coordinates are taken only as a pair; if either key is missing, both stay 0.0. The
        // values arrive as text, for example "45.5" parsed to 45.5.
        if (searchLatNode != null && searchLongNode != null) {
            String latitudeString = searchLatNode.textValue();
            String longitudeString = searchLongNode.textValue();
            searchLatitude = Double.parseDouble(latitudeString);
            searchLongitude = Double.parseDouble(longitudeString);
        }

        if (searchDateNode != null) {
            searchDate = searchDateNode.textValue();
        }

        if (searchOnlineNode != null) {
            searchOnline = searchOnlineNode.textValue();
        }

        // A tag takes precedence over a keyword, and the keyword is read only when the tag-id key
        // is absent. If tag-id is present but empty, neither is set and the keyword stays "".
        if (tagIdNode != null) {
            String id = tagIdNode.textValue();
            if (id != null && id.length() > 0) {
                // A non-numeric id throws NumberFormatException. tag-type is read with asInt,
                // which accepts a number or numeric text and gives 0 otherwise.
                int tagId = Integer.valueOf(id);
                JsonNode tagNameNode = payload.get("tag-name");
                JsonNode tagTypeNode = payload.get("tag-type");
                String tagName = tagNameNode.textValue();
                int tagType = tagTypeNode.asInt();

                tag = new Tag();
                tag.setId(tagId);
                tag.setType(tagType);
                tag.setTag(tagName);
            }
        } else {
            // Tag ID not present try with a search keyword
            if (searchKeywordNode != null) {
                searchKeyword = searchKeywordNode.textValue();
            }
        }

        showSearchResultNotification(builder, null /*image*/,
                                     searchKeyword,
                                     tag,
                                     searchLatitude, searchLongitude,
                                     searchDate,
                                     searchOnline,
                                     getCampaignId());
    }

    /**
     * Builds and posts the notification. It returns without posting anything when the app's
     * package info is unavailable.
     */
    private static void showSearchResultNotification(NotificationCompat.Builder builder,
            Bitmap image,
            String searchKeyword,
            Tag tag,
            double searchLatitude,
            double searchLongitude,
            String searchDate,
            String searchOnline,
            String campaignId) {

        // handleMessage always passes null here, so the app's large logo drawable is decoded and
        // used as the icon.
        if (image == null) {
            Context appContext = CaldaroApplication.getInstance()
                    .getApplicationContext();
            Resources resources = appContext.getResources();
            Bitmap icon = BitmapFactory.decodeResource(resources,
                    R.drawable.caldaro_logo_large_notification);
            builder.setLargeIcon(icon);
        } else {
            builder.setLargeIcon(image);
        }

        Bundle bundle = new Bundle();
        bundle.putString("NOTIFICATION_TYPE", "SEARCH_RESULT");
        // The bundle carries either the three tag keys or SEARCH_KEYWORD, never both. The
        // coordinate, date, online and campaign entries are always added.
        if (tag != null) {
            bundle.putInt("TAG_ID", tag.getId());
            bundle.putString("TAG_NAME", tag.getTag());
            bundle.putInt("TAG_TYPE", tag.getType());
        } else {
            bundle.putString("SEARCH_KEYWORD", searchKeyword);
        }
        bundle.putDouble("SEARCH_LAT", searchLatitude);
        bundle.putDouble("SEARCH_LONG", searchLongitude);
        bundle.putString("SEARCH_DATE", searchDate);
        bundle.putString("SEARCH_ONLINE", searchOnline);
        bundle.putString("PUSH_CAMPAIGN_ID", campaignId);

        AppActionInfo actionInfo = new AppActionInfo(AppActionType.OPEN_SEARCH_RESULTS, bundle);
        PackageInfo pInfo = CaldaroApplication.getPackageInfoInstance();
        if (pInfo == null) {
            return;
        }
        String name = pInfo.packageName;
        Intent notifyIntent = CaldaroApplication.getInstance()
                .getPackageManager()
                .getLaunchIntentForPackage(name);
        notifyIntent.putExtra("ACTION_INFO", actionInfo);
        // CLEAR_TOP makes the launch activity come back on top of the task instead of stacking a
        // new copy above existing activities.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Context appContext = CaldaroApplication.getInstance().getApplicationContext();
        // Request code 512 with CANCEL_CURRENT invalidates the previous search-result
        // PendingIntent. ONE_SHOT lets the tap be used once, and IMMUTABLE stops other apps from
        // altering the extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext,
                512,
                notifyIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
        NotificationManager m = (NotificationManager) appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before notify; on Android 8 and later a notification posted to a
        // missing channel is not shown.
        ensureNotificationChannel(appContext, m, "NOTIFICATION_CHANNEL_ID_ALL");
        builder.setChannelId("NOTIFICATION_CHANNEL_ID_ALL");
        m.notify(512, builder.build());
    }

}
