/*
 * Wraps the pod endpoints of CaldaroApi as static calls. Reads go through Observable.create with
 * an OnSubscribe object that holds the URL, query parameters and flags. Writes call CaldaroApi
 * directly with a callback object that wraps the caller's listener. Pod create and update share
 * postPod. postPod serializes the pod's text fields to JSON and picks a plain post or an image
 * upload, depending on which bitmaps the pod carries.
 */
package com.caldaro.android.Azuki.Controller;

import timber.log.Timber;

import android.graphics.Bitmap;
import android.support.v4.util.Pair;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Static entry points for pod data. The fetch methods return an Observable wrapping a callback object,
 * and the write methods report through listeners.
 */
public class PodController {
    /**
     * Passes a default flags value of 1 to the two-argument overload.
     */
    public static Observable<Pair<Pod, UserPodProfile>> fetchPodWithProfile(int podId) {
        return fetchPodWithProfile(podId, 1);
    }

    public static Observable<Pair<Pod, UserPodProfile>> fetchPodWithProfile(int podId, int flags) {
        // Observable.create is lazy, so no request is made until something subscribes, and each
        // subscription runs the OnSubscribe again.
        return Observable.create(new PodController$FetchPodWithProfileOnSubscribe(podId, flags));
    }

    public static Observable<ArrayList<User>> getPodMembers(
            int podId,
            int fromUserId,
            int fromUserMembershipPosition,
            int limit) {

        // The path is built from the pod id, so pod 7 gives "pod/7/members".
        return fetchUserList(
                String.format("pod/%d/members", podId),
                20,
                podId,
                fromUserId,
                fromUserMembershipPosition,
                1);

    }

    public static Observable<ArrayList<User>> fetchUserList(
            final String urlString,
            final int limit,
            final int podId,
            final int fromUserId,
            final int fromUserMembershipPosition,
            final int flags) {

        // Build up the parameters
        HashMap<String, String> params = new HashMap<String, String>(2);

        params.put("limit", String.valueOf(20));

        // A zero or negative user id leaves out the max_id cursor entirely, rather than sending it
        // as "0".
        if (fromUserId > 0)
            params.put("max_id", String.valueOf(fromUserId));

        // The membership-position cursor follows the same rule and is sent only when it is
        // positive.
        if (fromUserMembershipPosition > 0)
            params.put("max_type", String.valueOf(fromUserMembershipPosition));

        return Observable.create(new PodController$FetchUserListOnSubscribe(urlString, params, flags));
    }

    public static Observable<ArrayList<Event>> getPodEvents(
            int podId,
            int limit,
            Date maxDatetime,
            int flags) {
        // Lists events under "pod/{id}/events", with maxDatetime as the paging time.
        return fetchEvents(
                String.format("pod/%d/events", podId),
                podId,
                limit,
                maxDatetime,
                flags);
    }

    public static Observable<ArrayList<Event>> getUpcomingPodEvents(
            int podId,
            int limit,
            Date currentDate,
            int flags) {
        // Uses the same helper on the "upcoming" path and passes the current date where the other
        // caller passes a paging time.
        return fetchEvents(
                String.format("pod/%d/events/upcoming", podId),
                podId,
                limit,
                currentDate,
                flags);
    }

    private static Observable<ArrayList<Event>> fetchEvents(
            String apiString,
            int podId,
            int limit,
            Date currentDate,
            int flags) {
        HashMap<String, String> params = new HashMap<String, String>(1);

        params.put("limit", String.valueOf(10));
        // Both cursor fields are added only when limit is positive. Otherwise only "limit" is
        // sent, and the date is never formatted, so a null date reaches formatDate only when limit
        // is above zero.
        if (limit > 0) {
            params.put("max_id", String.valueOf(limit));
            params.put("max_datetime", CaldaroApi.formatDate(currentDate));
        }

        return Observable.create(new PodController$FetchEventsOnSubscribe(apiString, params, flags, podId));
    }

    public static void followPod(int podId, final OnResultListener listener) {
        String apiString = String.format("pod/%d/members", podId);

        // Following and unfollowing use the same members URL and differ only by HTTP method: POST
        // here, DELETE in unfollowPod.
        CaldaroApi.post(apiString, null, null, new PodController$FollowPodCallback(listener));
    }

    public static void unfollowPod(int podId, final OnResultListener listener) {
        String apiString = String.format("pod/%d/members", podId);

        CaldaroApi.delete(apiString, null, new PodController$UnfollowPodCallback(listener));
    }


    /**
     * Create posts to the collection path. Update targets the pod's own path, built from its id.
     */
    public static void createPod(Pod pod, final PodController$OnPodPostResultListener listener) {
        postPod("pod/", pod, listener);
    }

    public static void updatePod(Pod pod, final PodController$OnPodPostResultListener listener) {
        String podUrl = String.format("pod/%d", pod.getId());
        postPod(podUrl, pod, listener);
    }

    private static void postPod(String urlString, Pod pod, final PodController$OnPodPostResultListener listener) {
        HashMap<String, String> params = new HashMap<String, String>(8);

        // These four text fields become a JSON object. Jackson writes a null getter result as a
        // JSON null, not leaving the key out.
        params.put("name", pod.getName());
        params.put("description", pod.getDescription());
        params.put("subdomain", pod.getSubdomain());
        params.put("location_hint", pod.getLocationHint());

        byte[] logoImage = null;
        Bitmap logoBmp = pod.getLogoBmp();
        // Each bitmap is compressed to JPEG at quality 85. A missing bitmap leaves its array null,
        // which the branch below treats as "no image".
        if (logoBmp != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            logoBmp.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            logoImage = stream.toByteArray();
        }

        byte[] coverImage = null;
        Bitmap coverBmp = pod.getCoverBmp();
        if (coverBmp != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            coverBmp.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            coverImage = stream.toByteArray();
        }

        HashMap<String, String> imageParams = new HashMap<String, String>(2);
        ObjectMapper mapper = new ObjectMapper();
        mapper.getFactory().configure(JsonGenerator.Feature.ESCAPE_NON_ASCII, true);
        try {
            String eventString = mapper.writeValueAsString(params);
            // The JSON travels as one form field named "pod". HashMap iteration order decides the
            // key order inside it.
            imageParams.put("pod", eventString);
        } catch (Exception e) {
            Timber.e(e, "Error in posting event: %s", e.getMessage());
            if (listener != null) {
                listener.onError();
                return;
            }
        }

        PodController$PostPodCallback callback = new PodController$PostPodCallback(listener, pod);

        // Null and empty arrays both count as absent. The four branches cover no image, both
        // images, logo only and cover only, so each call makes at most one request.
        if ((logoImage == null || logoImage.length <= 0) && (coverImage == null || coverImage.length <= 0)) {
            CaldaroApi.post(urlString, null, imageParams, callback);
        } else if (logoImage != null && logoImage.length > 0 && coverImage != null && coverImage.length > 0) {
            // We have both cover and logo
            imageParams.put("binaryKey", "cover");
            imageParams.put("binaryKey2", "pod_cover");
            // The logo and cover arrays are passed in the same order as the binaryKey and
            // binaryKey2 entries set just above.
            CaldaroApi.uploadImages(urlString, null, imageParams, logoImage, coverImage, callback);
        } else if (logoImage != null && logoImage.length > 0) {
            imageParams.put("binaryKey", "cover");
            CaldaroApi.uploadImage(urlString, null, imageParams, logoImage, callback);
        } else if (coverImage != null && coverImage.length > 0) {
            imageParams.put("binaryKey", "pod_cover");
            CaldaroApi.uploadImage(urlString, null, imageParams, coverImage, callback);
        }

    }


}
