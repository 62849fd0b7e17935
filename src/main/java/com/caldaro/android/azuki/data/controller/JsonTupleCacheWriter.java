package com.caldaro.android.azuki.data.controller;

/**
 * Runs writeCached for JsonTupleFetchTask (on the fetching thread, before delivery), storing the
 * whole body including meta.
 */
class JsonTupleCacheWriter implements Runnable {
    final JsonTupleFetchTask task;
    final String json;

    JsonTupleCacheWriter(JsonTupleFetchTask task, String json) {
        this.task = task;
        this.json = json;
    }

    @Override
    public void run() {
        CachedJsonApi.writeCached(task.url, task.queryParams, json);
    }
}
