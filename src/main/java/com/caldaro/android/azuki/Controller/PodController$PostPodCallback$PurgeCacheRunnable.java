/*
 * Removes cached GET responses after a pod save: the admin pods list, the member pods list and,
 * for an existing pod, the pod's detail entry. Each key is rebuilt from CaldaroApi.buildUrl plus
 * the current token, hashed with SHA-1, and purged from the shared SQLiteCache instance. It runs
 * on its own thread, started from PostPodCallback.
 */
package com.caldaro.android.Azuki.Controller;

import com.caldaro.android.Azuki.Cache.SQLiteCache;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.azuki.utils.Hash;

import java.util.HashMap;

/**
 * Purges cached GET responses for the pod lists and for the pod itself, so the next fetch reads
 * fresh data.
 */
class PodController$PostPodCallback$PurgeCacheRunnable implements Runnable {
    /**
     * Read only for the pod id that picks the detail entry.
     */
    final PodController$PostPodCallback callback;

    PodController$PostPodCallback$PurgeCacheRunnable(PodController$PostPodCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Clear Cache for updated data
        HashMap<String, String> HA_Params = new HashMap<String, String>(1);
        // The cache key includes the query. The limit here must equal the one used when the lists
        // were cached, or the purge misses them.
        HA_Params.put("limit", String.valueOf(10));

        // Handling for joined pod, whether its hosting or following
        String url_String = CaldaroApi.buildUrl("user/me/pods/admin", HA_Params).toString();

        // Read once, so all three keys are built with the same token.
        String token = CaldaroApi.getAuthorization();
        // Without this, string concatenation would append the text "null" and produce a different
        // key.
        if (token == null) {
            token = "";
        }

        // The key is "GET" + full URL + auth token, hashed with SHA-1. Every part must match
        // exactly how the entry was stored.
        url_String = "GET" + url_String + token;
        byte[] cacheKey = Hash.sha1Bytes(url_String);

        if (cacheKey != null) {
            SQLiteCache.getInstance().purgeCache(cacheKey);
        }

        // Reuses the same params map, so the member list key also carries limit=10.
        url_String = "GET" + CaldaroApi.buildUrl("user/me/pods/member", HA_Params).toString() + token;
        cacheKey = Hash.sha1Bytes(url_String);
        if (cacheKey != null) {
            SQLiteCache.getInstance().purgeCache(cacheKey);
        }

        // Only a positive id gets its detail entry purged. Ids of 0 or less skip this step.
        if (callback.pod.getId() > 0) {
            // The detail URL is built with null params, so this key has no query string.
            url_String = "GET" + CaldaroApi.buildUrl(String.format("pod/%d", callback.pod.getId()), null).toString() + token;
            // For pod id 15 the hashed input is "GET", then the URL for pod/15, then the token.
            cacheKey = Hash.sha1Bytes(url_String);
            if (cacheKey != null) {
                SQLiteCache.getInstance().purgeCache(cacheKey);
            }
        }
    }
}
