/*
 * Wraps a lazily opened SQLiteCache2 store behind a byte-key API: each hash becomes a Base64
 * string key, and bodies are kept as UTF-8 bytes. Reads, writes and purges all derive the key the
 * same way, so they reach the same row.
 */
package com.caldaro.android.Azuki.Cache;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The API response cache of CaldaroApi: JSON bodies keyed by the SHA-1 of method, URL and
 * authorization, kept in SQLiteCache2 for its TTL.
 */
public class SQLiteCache {

    private static SQLiteCache instance;

    private final Cache store;

    private SQLiteCache(Cache store) {
        this.store = store;
    }

    /**
     * Null when the SQLite store can't be opened.
     */
    public static SQLiteCache getInstance() {
        // A failed open leaves instance null, so each later call tries SQLiteCache2 again until
        // one succeeds.
        if (instance == null) {
            SQLiteCache2 store = SQLiteCache2.getInstance();
            if (store == null) {
                return null;
            }
            instance = new SQLiteCache(store);
        }
        return instance;
    }

    private static String keyOf(byte[] hash) {
        // NO_WRAP leaves out the line terminator Base64.DEFAULT appends, so keys hold only Base64
        // characters.
        return Base64.encodeToString(hash, Base64.NO_WRAP);
    }

    /**
     * The cached body, or null when there is none or it has expired.
     */
    public String readCache(byte[] key, int cacheMode) {
        byte[] data = store.get(keyOf(key));
        // Decoded as UTF-8, the charset writeCache encodes with.
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public void writeCache(byte[] key, String json) {
        // Every body is stored with the same lifetime, SQLiteCache2.TTL; a null json throws
        // NullPointerException before the store is reached.
        store.put(keyOf(key), null, json.getBytes(StandardCharsets.UTF_8), SQLiteCache2.TTL);
    }

    public void purgeCache(byte[] key) {
        store.purge(keyOf(key));
    }
}
