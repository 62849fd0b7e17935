package com.caldaro.android.azuki.data.controller;

/**
 * Runs writeCached for JsonTupleFetchTask (on the fetching thread, before delivery), storing the
 * whole body including meta.
 */
class JsonTupleCacheWriter implements Runnable {
    final JsonTupleFetchTask outer;
    final String json;

    JsonTupleCacheWriter(JsonTupleFetchTask task, String str) {
        outer = task;
        json = str;
    }

    @Override
    public void run() {
        CachedJsonApi.writeCached(outer.url, outer.queryParams, json);
    }
}
