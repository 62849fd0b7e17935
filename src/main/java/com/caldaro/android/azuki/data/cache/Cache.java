package com.caldaro.android.azuki.data.cache;

/**
 * Generic data cache interface
 */
@Deprecated
public interface Cache {
    /**
     * Purge cache with specific secondary key at client side
     */
    void purgeBySecondaryKey(String secondaryKey);

    /**
     * This will allow purging according to wildcard pattern (using LIKE).  Careful
     */
    void purgeMatchingSecondaryKeys(String secondaryKeyPattern);

    /**
     * Add record to the cache.
     */
    void put(String key, String secondaryKey, byte[] data, long expires);

    /**
     * Retrieve data from the cache.
     */
    byte[] get(String key);

    /**
     * Caching hint
     */
    enum Hint {
        /**
         * EventController.fetchEvent passes IF_THERE when the caller gives no hint; how each value
         * is honored lies with the fetching code.
         */
        NEVER,
        IF_THERE,
        ALWAYS
    }
}
