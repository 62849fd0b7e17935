/*
 * Carries one request's arguments into an AsyncTask: doInBackground passes them to
 * CaldaroApi.executeRequest on a worker thread, and onPostExecute hands the JsonNode it returned
 * to the callback on the main thread. The work and the delivery are separate protected steps,
 * runInBackground and deliverResult, so a subclass can replace either one alone.
 */
package com.caldaro.android.Azuki;

import android.os.AsyncTask;

import okhttp3.Request;
import okhttp3.RequestBody;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Runs executeRequest off the main thread and passes the parsed result to the callback.
 */
final class CaldaroApi$SendRequestTask extends AsyncTask<Void, Void, JsonNode> {
   final String tag;
   final Request request;
   final String url;
   final RequestBody body;
   final CaldaroApi$OnApiResultCallback callback;

   CaldaroApi$SendRequestTask(String tag, Request request, String url, RequestBody body, CaldaroApi$OnApiResultCallback callback) {
      this.tag = tag;
      this.request = request;
      this.url = url;
      this.body = body;
      this.callback = callback;
   }

   /**
    * The callback can be null here; result is null when parsing failed.
    */
   protected void deliverResult(JsonNode result) {
      if(this.callback != null) {
         this.callback.onResult(result);
      }

   }

   @Override
   protected JsonNode doInBackground(Void... params) {
      // Runs on the AsyncTask worker thread, which keeps executeRequest's network call off the
      // main thread.
      return this.runInBackground(params);
   }

   /**
    * AsyncTask calls this on the main thread, so the callback runs there.
    */
   @Override
   protected void onPostExecute(JsonNode result) {
      this.deliverResult(result);
   }

   protected JsonNode runInBackground(Void... params) {
      // Whatever executeRequest returns, null included, reaches deliverResult unchanged.
      return CaldaroApi.executeRequest(this.tag, this.request, this.url, this.body);
   }
}
