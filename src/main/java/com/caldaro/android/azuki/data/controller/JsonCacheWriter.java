package com.caldaro.android.azuki.data.controller;

/**
 * Runs writeCached off the fetching thread, keyed by the task's url and queryParams.
 */
class JsonCacheWriter implements Runnable {
    final JsonFetchTask outer;
    final String json;

    JsonCacheWriter(JsonFetchTask task, String str) {
        outer = task;
        json = str;
    }

    @Override
    public void run() {
        CachedJsonApi.writeCached(outer.url, outer.queryParams, json);
    }
}
