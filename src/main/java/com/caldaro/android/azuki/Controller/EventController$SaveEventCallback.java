/*
 * Turns the JSON reply to an event save into one listener call. A non-null reply first starts a
 * background cache purge keyed on the event that was sent, then looks for data.event and data.meta
 * and binds them with the shared mapper from Model. Error bodies, missing events and parse
 * failures become onError. Once an event has been parsed, even a later failure still ends in
 * onGotEventAndMeta.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.CaldaroApi$OnApiResultCallback;

import timber.log.Timber;

import java.util.HashMap;

/**
 * Response handler for saveEvent. Each non-null reply becomes a single listener call, either
 * onGotEventAndMeta or onError.
 */
final class EventController$SaveEventCallback implements CaldaroApi$OnApiResultCallback {
    final EventController$OnGotEventAndMetaListener listener;
    /**
     * The event as it was sent, not the parsed reply; PurgeCacheRunnable reads its id to choose
     * the detail cache entry.
     */
    final Event event;

    EventController$SaveEventCallback(EventController$OnGotEventAndMetaListener listener, Event event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    @SuppressWarnings("unchecked")
	public void onResult(JsonNode node) {
        // A null reply never starts the cache purge and goes straight to onError.
        if (node == null) {
            Exception e = new RuntimeException("Creating event failed: no event?!");
            Timber.e(e, e.getMessage());
            if (this.listener != null) {
                this.listener.onError(e);
            }
            return;
        }
        // The cache purge starts for any non-null reply, even an error one. It runs concurrently
        // with the parsing and the listener calls below.
        new Thread(new EventController$SaveEventCallback$PurgeCacheRunnable(this)).start();

        ObjectMapper mapper = Model.getObjectMapper();
        Event parsedEvent = null;
        HashMap meta = null;
        try
        {
            // Only the presence of data decides success here; error_code is not read.
            JsonNode dataNode = node.get("data");
            if (dataNode == null)
            {
                JsonNode descriptionNode = node.get("error_description");
                RuntimeException e;
                // If error_description is present, the listener gets only that text and Timber.e is
                // not called. Otherwise the whole body goes to Timber.e and into the message.
                if (descriptionNode == null)
                {
                    e = new RuntimeException(String.format("Creating event failed: %s", new Object[] { node.toString() }));
                    Timber.e(e, node.toString());
                }
                else
                {
                    e = new RuntimeException(String.format("Error: %s", new Object[] { descriptionNode.textValue() }));
                }
                if (this.listener != null) {
                    this.listener.onError(e);
                }
            }
            else
            {
                JsonNode eventNode = dataNode.get("event");
                if (eventNode != null) {
                    // The event subtree is read through a token stream over the node, so the tree
                    // is not serialised back to text first.
                    parsedEvent = mapper.readValue(eventNode.traverse(), Event.class);
                }
                JsonNode metaNode = dataNode.get("meta");
                if (metaNode != null) {
                    // meta is bound after the event, so an exception here leaves parsedEvent set
                    // and the catch below still reports success.
                    meta = (HashMap) mapper.readValue(metaNode.traverse(), new EventController$SaveEventCallback$MetaTypeReference(this));
                }
                // A missing event counts as a failure. meta is optional and may reach the listener
                // as null.
                if (this.listener != null)
                {
                    if (parsedEvent == null)
                    {
                        Exception e = new RuntimeException("Creating event failed: something went wrong parsing JSON");
                        Timber.e(e, e.getMessage());
                        this.listener.onError(e);
                    }
                    else
                    {
                        this.listener.onGotEventAndMeta(parsedEvent, meta);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Both values are logged as they stood when the exception was thrown; either may be
            // null.
            Timber.e(e, "Error parsing event " + parsedEvent + " and/or meta " + meta);
            if (this.listener != null) {
                // A parse error after the event was read still counts as success, with meta
                // possibly null.
                if (parsedEvent == null)
                {
                    Timber.e(e, e.getMessage());
                    this.listener.onError(e);
                }
                else
                {
                    this.listener.onGotEventAndMeta(parsedEvent, meta);
                }
            }
        }
    }
}
