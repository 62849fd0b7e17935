/*
 * Removes two cached GET responses after an event save: the first page of the user's hosted events
 * and, for an existing event, that event's detail entry. Each key is rebuilt from
 * CaldaroApi.buildUrl and the current authorization, hashed, and purged from the shared
 * SQLiteCache instance, so the next fetch goes to the server.
 */
package com.caldaro.android.Azuki.Controller;

import com.caldaro.android.Azuki.Cache.SQLiteCache;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.azuki.utils.Hash;

import java.util.HashMap;

/**
 * Runs on its own thread after a save reply.
 */
class EventController$SaveEventCallback$PurgeCacheRunnable implements Runnable
{
    final EventController$SaveEventCallback callback;

    EventController$SaveEventCallback$PurgeCacheRunnable(EventController$SaveEventCallback callback) {
        this.callback = callback;
    }

    // Purges the cached hosted-events list and the cached event
    @Override
    public void run()
    {
        HashMap<String, String> queryParams = new HashMap<String, String>(1);
        queryParams.put("limit", String.valueOf(10));
        String url = CaldaroApi.buildUrl("user/me/events/hosting", queryParams).toString();
        // Read once and reused for both keys, so both purges use the same authorization.
        String authorization = CaldaroApi.getAuthorization();
        // The cache key is SHA-1 of "GET" + full URL + authorization, with an empty string when
        // there is no authorization. Changing limit=10 or the path gives a different key, so the
        // purge would target another entry.
        byte[] hash = Hash.sha1Bytes("GET" + url + (authorization == null ? "" : authorization));
        // A null hash skips the purge instead of passing null to purgeCache.
        if (hash != null) {
            SQLiteCache.getInstance().purgeCache(hash);
        }
        // A new event, with id 0 or below, has no per-event entry to purge.
        if (this.callback.event.getId() > 0)
        {
            // Built with null params, so this key has no query string; for id 42 the hashed input
            // is "GET", then the URL for event/42, then the authorization.
            String eventUrl = CaldaroApi.buildUrl(String.format("event/%d", new Object[] { Integer.valueOf(this.callback.event.getId()) }), null).toString();
            byte[] eventHash = Hash.sha1Bytes("GET" + eventUrl + (authorization == null ? "" : authorization));
            if (eventHash != null) {
                SQLiteCache.getInstance().purgeCache(eventHash);
            }
        }
    }
}
