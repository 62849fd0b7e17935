package com.caldaro.android.Azuki.Cache;

public interface Cache {
    void purge(String key);
    //secondaryKey: for bulk purging the cache via purgeBySecondaryKey
    void put(String key, String secondaryKey, byte[] data, long ttl);
    byte[] get(String key);
    void purgeBySecondaryKey(String secondaryKey);

    /**
     * Usage hint for fetch calls; home3 requests pass NEVER.
     */
    enum Hint {
        NEVER,
        IF_THERE,
        ALWAYS
    }
}
