/*
 * Runnable that stores a JSON body in CachedJsonApi's cache under the url and query parameters of
 * a JsonFetchTask.
 */
package com.caldaro.android.azuki.data.controller;

class JsonCacheWriter implements Runnable {
    final JsonFetchTask task;
    final String json;

    JsonCacheWriter(JsonFetchTask task, String json) {
        this.task = task;
        this.json = json;
    }

    @Override
    public void run() {
        CachedJsonApi.writeCached(task.url, task.queryParams, json);
    }
}
