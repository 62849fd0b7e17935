/*
 * Builds server requests for events. The fetch methods put the path, query parameters and cache
 * mode into OnSubscribe objects and wrap them with Observable.create, so no request starts until
 * something subscribes. saveEvent flattens an Event into nested maps and serializes them as JSON
 * form fields, adding a JPEG cover when there is one. It then posts or uploads to event/ or
 * event/<id>, and a SaveEventCallback holding the listener and event handles the result.
 */
package com.caldaro.android.Azuki.Controller;

import timber.log.Timber;

import android.graphics.Bitmap;
import android.support.v4.util.Pair;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.Model.Ticket;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Static entry points for event requests. The fetch methods wrap an action object that holds the
 * request arguments in Observable.create. saveEvent reports back through a listener instead.
 */
public class EventController {

    /**
     * Fetch an event and the user's profile for it
     * @param eventId
     */
    public static Observable<Pair<Event, UserEventProfile>> fetchEvent(final int eventId) {
        // Uses cache mode 1 when the caller gives none; fetchAttendees uses the same default.
        return fetchEvent(eventId, 1);
    }
    public static Observable<Pair<Event, UserEventProfile>> fetchEvent(final int eventId, final int cacheMode) {
        return Observable.create(new EventController$FetchEventOnSubscribe(eventId, cacheMode));
    }

    /**
     * Fetch Featured Events
     * @param page
     * @param cacheMode
     */
    public static Observable<ArrayList<Event>> fetchFeaturedEvents(final int page, final int cacheMode) {
        final HashMap<String, String> queryParams = new HashMap<String, String>(2);
        queryParams.put("page", String.valueOf(page));
        // The page size is fixed at 10, so the page number selects a block of ten events.
        queryParams.put("limit", String.valueOf(10));
        return Observable.create(new EventController$FetchFeaturedEventsOnSubscribe(queryParams, cacheMode));
    }

    /**
     * Save an event on the server without publishing it
     *
     * @param event
     * @param listener
     */
    public static void saveEvent(Event event, EventController$OnGotEventAndMetaListener listener) {
        saveEvent(event, false, listener);
    }

    /**
     * Save an event on the server and publish it
     *
     * @param event
     * @param listener
     */
    public static void publishEvent(Event event, EventController$OnGotEventAndMetaListener listener) {
        saveEvent(event, true, listener);
    }

    /**
     * Save an event on the server
     *
     * @param event The {@link Event} to save
     * @param create <code>true</code> to save and publish, <code>false</code> to just save
     * @param listener An {@link EventController$OnGotEventAndMetaListener}
     */
    public static void saveEvent(Event event, boolean create, EventController$OnGotEventAndMetaListener listener) {

        HashMap<String, Object> metaObj = new HashMap<String, Object>(1);
        // The server gets the publish flag as 1 or 0 in the separate meta JSON, not inside the
        // event object.
        metaObj.put("publish",  create ? 1 : 0);


        HashMap<String, Object> requestObj = new HashMap<String, Object>(8);
        requestObj.put("name", event.getName());
        // starts is left out of the request when unset rather than sent as null.
        if (event.getStarts() != null) {
            requestObj.put("starts", CaldaroApi.formatDate(event.getStarts()));
        }
        requestObj.put("description", event.getDescription());
        User user = event.getOrganizer();
        if (user != null) {
            requestObj.put("organizer_emergencyContact", user.getEmergencyContact());
        }

        // When a pod is set, its id goes both into the event JSON here and into a separate pod_id
        // form field further down.
        Pod pod = event.getPod(); // may be null
        if (pod != null) {
            requestObj.put("pod_id", pod.getId());
        }


        Venue venue = event.getVenue();
        if (venue != null) {
            HashMap<String, Object> venueObj = new HashMap<String, Object>(3);
            venueObj.put("name", venue.getName());
            venueObj.put("address", venue.getAddress());
            // Locale.US keeps the decimal separator a dot whatever the device locale, and four
            // places are kept, so lat 35.68951 and lng 139.69171 become "35.6895,139.6917".
            String latlngStr = String.format(Locale.US, "%.4f,%.4f", venue.getLat(), venue.getLng());
            venueObj.put("latlng", latlngStr);
            requestObj.put("venue", venueObj);
            requestObj.put("timezone", venue.getTimezoneId());
            requestObj.put("country", venue.getCountryCode());
        }



        Ticket [] tickets = event.getTickets();

        if (tickets != null && tickets.length > 0) {
            ArrayList<HashMap<String, Object>> ticketArray = new ArrayList<HashMap<String, Object>>(tickets.length);
            // Null entries are skipped, so the list can be shorter than the array. If every entry
            // is null, tickets is still sent as an empty list.
            for (int i = 0; i < tickets.length; i++) {
                HashMap<String, Object> ticketObj = new HashMap<String, Object>(3);
                Ticket t = tickets[i];
                if (t != null) {
                    ticketObj.put("name", t.getName());
                    ticketObj.put("price", t.getPrice());
                    ticketObj.put("seatsMax", t.getSeatsMax());
                    ticketArray.add(ticketObj);
                }
            }
            requestObj.put("tickets", ticketArray);
        }


        byte [] imageData = null;

        Bitmap bm = event.getCoverBmp();
        if (bm != null) {

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Compresses at JPEG quality 85. The resulting byte count decides whether the request
            // becomes an image upload.
            bm.compress(Bitmap.CompressFormat.JPEG, 85, os);
            imageData = os.toByteArray();
        }

        HashMap<String, String> fields = new HashMap<String, String>(2);


        ObjectMapper mapper = new ObjectMapper();
        mapper.getFactory().configure(JsonGenerator.Feature.ESCAPE_NON_ASCII, true);

        try {
            fields.put("event", mapper.writeValueAsString(requestObj));
            fields.put("meta", mapper.writeValueAsString(metaObj));
        } catch (Exception e) {
            Timber.e(e, "Error in posting event: %s", e.getMessage());
            // With a listener, the serialization error is reported and nothing is sent. Without
            // one, execution carries on with whatever fields were filled.
            if (listener != null) {
                listener.onError(e);
                return;
            }
        }

        if (imageData != null && imageData.length > 0) {
            // The width field is only added when cover bytes will be sent with the request.
            fields.put("width", String.valueOf(910.0F));
        }

        if (pod != null) {
            fields.put("pod_id", Integer.toString(pod.getId()));
        }

        String path = "event/";
        // A positive id means the event already exists. For example, id 42 targets "event/42",
        // while 0 or a negative id keeps "event/" to create a new one.
        if (event.getId() > 0) {
            // This is an update request
            path = String.format("event/%d", event.getId());
        }

        EventController$SaveEventCallback apiListener = new EventController$SaveEventCallback(listener, event);

        // With cover bytes, the request goes through uploadImage and binaryKey names the part as
        // cover. Otherwise it is a plain post of the form fields.
        if (imageData != null && imageData.length > 0) {
            fields.put("binaryKey", "cover");
            CaldaroApi.uploadImage(path, null, fields, imageData, apiListener);
        } else {
            CaldaroApi.post(path, null, fields, apiListener);
        }

    }

    public static Observable<ArrayList<User>> fetchAttendees(final int eventId, final int maxId, final Date createdUpdated) {
        return fetchAttendees(eventId, maxId, createdUpdated, 1);
    }

    public static Observable<ArrayList<User>> fetchAttendees(final int eventId, final int maxId, final Date createdUpdated, final int cacheMode) {
        final String path = String.format("event/%d/attendees", eventId);
        final HashMap<String, String> queryParams = new HashMap<String, String>(1);
        queryParams.put("limit", String.valueOf(20));
        // Paging parameters are only added for a positive maxId, so the first page sends just
        // limit=20. createdUpdated is only formatted in that case.
        if (maxId > 0) {
            queryParams.put("max_id", String.valueOf(maxId));
            queryParams.put("max_updated", CaldaroApi.formatDate(createdUpdated));
        }
        return Observable.create(new EventController$FetchAttendeesOnSubscribe(path, queryParams, cacheMode));
    }

    /**
     * Events related to an event, with their meta
     *
     * @param eventId
     * @param cacheMode
     */
    public static Observable<Pair<ArrayList<Event>, Map<String, Object>>> fetchRelatedEvents(final int eventId, final int cacheMode) {
        // Only the path and cache mode are passed on. No query parameters are built for related
        // events.
        final String path = String.format("event/%d/related_events", eventId);
        return Observable.create(new EventController$FetchRelatedEventsOnSubscribe(path, cacheMode));
    }

}
