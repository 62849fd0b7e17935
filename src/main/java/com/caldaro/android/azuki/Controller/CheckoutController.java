/*
 * Wraps the checkout endpoints of CaldaroApi: fetching an event's checkout as an Rx Observable,
 * and submitting a checkout or transferring tickets through listener callbacks. Responses are read
 * in one shape. A "data" node means success, while "error_code" and "error_description" mean
 * failure, and each method maps that shape onto its subscriber or listener. Submitting a checkout
 * also starts a background purge of cached pod requests in SQLiteCache, so later pod reads are not
 * served from old cache entries.
 */
package com.caldaro.android.Azuki.Controller;

import timber.log.Timber;

import android.accounts.NetworkErrorException;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Cache.SQLiteCache;
import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.EventCheckout;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.Model.Sale;
import com.caldaro.android.Azuki.Model.TicketTransfer;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.Azuki.CaldaroApi$OnApiResultCallback;
import com.caldaro.android.azuki.utils.Hash;

import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;

import java.io.IOException;
import java.util.HashMap;

public class CheckoutController {

  /**
   * Delegates with a null promo code, so requestParams is passed through unchanged.
   */
  public static Observable<EventCheckout> getEventCheckout(final int eventId, final HashMap<String, String> requestParams) {
    return getEventCheckoutWithPromo(eventId, null, requestParams);
  }

  public static Observable<EventCheckout> getEventCheckoutWithPromo(final int eventId, String promoCode, final HashMap<String, String> requestParams) {
    // When requestParams is non-null, the promo code is written into the caller's own map, so a
    // reused map keeps "promocode" on later calls.
    HashMap<String, String> params = requestParams == null ? new HashMap<String, String>(1) : requestParams;
    if (promoCode != null) params.put("promocode", promoCode);
    final HashMap<String, String> fetchParams = params;

    // Nothing is fetched at creation; each subscription runs its own getJson request for
    // checkout/event/{eventId}.
    return Observable.create(new OnSubscribe<EventCheckout>() {
      @Override public void call(Subscriber<? super EventCheckout> subscriber) {
        fetchEventCheckout(subscriber);
      }

      private void fetchEventCheckout(Subscriber<? super EventCheckout> subscriber) {
        JsonNode json = CaldaroApi.getJson(String.format("checkout/event/%d", eventId), fetchParams, 0);
        if (json == null) {
          Exception e = new RuntimeException("No eventCheckout!");
          Timber.e(e, e.getMessage());
          if (subscriber != null) subscriber.onError(e);
        } else {
          ObjectMapper mapper = Model.getObjectMapper();
          try {
            // A response without "data" is treated as an error response.
            JsonNode node = json.get("data");
            if (node == null) {
              node = json.get("error_code");
              // Code 4989 is delivered as a NetworkErrorException rather than a CaldaroException,
              // so subscribers can tell it apart by type.
              if (node != null && node.intValue() == 4989) {
                if (subscriber != null) subscriber.onError(new NetworkErrorException());
              } else {
                JsonNode desc = json.get("error_description");
                // Every error other than 4010, including a response with no error_code at all, is
                // logged to Crashlytics along with the raw JSON.
                if (node == null || node.intValue() != 4010) {
                  Crashlytics.log(String.format("eventCheckout - EventId (%d) : %s", eventId, json.toString()));
                }
                // A missing error_code becomes code 0 in the CaldaroException.
                if (subscriber != null) subscriber.onError(new CaldaroException(node == null ? 0 : node.intValue(), desc.textValue()));
              }
            } else {
              JsonNode eventCheckoutNode = node.get("event_checkout");
              if (eventCheckoutNode == null) {
                Exception e = new RuntimeException("Event Checkout was not there");
                Timber.e(e, e.getMessage());
                if (subscriber != null) subscriber.onError(e);
              } else {
                // Only the nested data.event_checkout object is deserialized, using the shared
                // mapper from Model.
                EventCheckout eventCheckout = mapper.readValue(eventCheckoutNode.traverse(), EventCheckout.class);
                if (subscriber != null) {
                  subscriber.onNext(eventCheckout);
                  subscriber.onCompleted();
                }
              }
            }
          } catch (Exception e) {
            // Deserialization failures, and anything else thrown inside the try block, reach the
            // subscriber as onError.
            Timber.e(e, "Error parsing eventCheckout");
            if (subscriber != null) subscriber.onError(e);
          }
        }
      }
    });
  }

  /**
   * Posts the checkout JSON as the single form parameter "checkout". The listener then gets
   * onSaleAndMetadata, onError with the server's code and description, or onError(5000, null) for
   * local failures and missing nodes.
   */
  public static void submitCheckout(final int eventId, final int podId, Checkout checkout, final CheckoutController$OnGotSaleAndAnalyticsListener listener) {
    ObjectMapper mapper = new ObjectMapper();
    mapper.getFactory().configure(JsonGenerator.Feature.ESCAPE_NON_ASCII, true);
    try {
      String jsonCheckout = mapper.writeValueAsString(checkout);
      HashMap<String, String> params = new HashMap<>(1);
      params.put("checkout", jsonCheckout);

      CaldaroApi.post(String.format("checkout/event/%d", eventId), null, params, new CaldaroApi$OnApiResultCallback() {
        @Override public void onResult(JsonNode node) {
          // This runs before the response is inspected, so pod caches are purged whether or not
          // the sale succeeded, even for a null response.
          refreshPods(podId);
          if (node == null) {
            Timber.e(new RuntimeException("No sale!"), "No sale!");
            if (listener != null) listener.onError(5000, null);
          } else {
            ObjectMapper mapper = Model.getObjectMapper();
            Sale sale = null;
            HashMap<String, Object> metadata = null;
            try {
              JsonNode data = node.get("data");
              if (data == null) {
                JsonNode errorCode = node.get("error_code");
                JsonNode errorDesc = node.get("error_description");
                if (errorCode == null) Crashlytics.log(String.format("eventCheckout - EventId (%d) : %s", eventId, node.toString()));
                if (listener != null) listener.onError(errorCode.intValue(), errorDesc.textValue());
              } else {
                JsonNode saleNode = data.get("sale");
                if (saleNode == null) {
                  Timber.e(new RuntimeException("Sale was not there"), "Sale was not there");
                  if (listener != null) listener.onError(5000, null);
                } else {
                  sale = mapper.readValue(saleNode.traverse(), Sale.class);
                  JsonNode metadataNode = data.get("metadata");
                  // Metadata is optional; when it is absent, the listener receives the sale with a
                  // null map.
                  if (metadataNode != null)
                    metadata = mapper.readValue(metadataNode.traverse(), new TypeReference<HashMap<String, Object>>() {
                    });
                  if (listener != null) listener.onSaleAndMetadata(sale, metadata);
                }
              }
            } catch (Exception e) {
              // Which variable is still null shows how far parsing got. No sale gives error 5000.
              // A parsed sale with failed metadata is still delivered with null metadata. A
              // failure after both parsed, such as one thrown by the listener itself, gives error
              // 5000.
              if (sale == null) {
                Timber.e(e, "Error parsing sale");
                if (listener != null) listener.onError(5000, null);
              } else if (metadata == null) {
                Timber.e(e, "Error parsing metadata");
                if (listener != null) listener.onSaleAndMetadata(sale, null);
              } else if (listener != null) listener.onError(5000, null);
            }
          }
        }
      });
    } catch (Exception e) {
      // Reached when the checkout cannot be serialized, so no request is sent.
      if (listener != null) listener.onError(5000, null);
    }
  }

  // Purges the cached pod requests so they are loaded fresh next time.
  static void refreshPods(final int podId) {
    // The purge runs on a new thread, so the API callback does not wait on hashing or cache work.
    Thread thread = new Thread(new Runnable() {
      @Override public void run() {
        String auth = CaldaroApi.getAuthorization();

        HashMap<String, String> params = new HashMap<>(1);
        params.put("limit", String.valueOf(10));
        String url = CaldaroApi.buildUrl("user/me/pods/member", params).toString();
        // Cache keys are the SHA-1 of "GET", the full URL with its query, and the authorization,
        // so the URL must be rebuilt exactly, with limit 10, to match the stored entry. A null
        // authorization adds nothing to the key.
        byte[] id = Hash.sha1Bytes("GET" + url + (auth == null ? "" : auth));
        // A null hash means no key could be computed, and that purge is skipped.
        if (id != null) SQLiteCache.getInstance().purgeCache(id);

        params = new HashMap<>(1);
        params.put("limit", String.valueOf(10));
        url = CaldaroApi.buildUrl("user/me/pods", params).toString();
        id = Hash.sha1Bytes("GET" + url + (auth == null ? "" : auth));
        if (id != null) SQLiteCache.getInstance().purgeCache(id);

        // The single-pod entry is purged only for a positive podId, so callers without a pod can
        // pass 0.
        if (podId > 0) {
          url = CaldaroApi.buildUrl(String.format("pod/%d", podId), null).toString();
          id = Hash.sha1Bytes("GET" + url + (auth == null ? "" : auth));
          if (id != null) SQLiteCache.getInstance().purgeCache(id);

        }
      }
    });
    thread.start();
  }

  /**
   * Serializes the transfers array into the form parameter "transfer" and posts it to
   * checkout/transfer, reporting the outcome through OnResultListener.
   */
  public static void transferTickets(TicketTransfer[] transfers, final OnResultListener listener) {
    HashMap<String, String> params = new HashMap<>(1);
    ObjectMapper mapper = Model.getObjectMapper();
    try {
      params.put("transfer", mapper.writeValueAsString(transfers));
      CaldaroApi.post("checkout/transfer", null, params, new CaldaroApi$OnApiResultCallback() {
        @Override
        public void onResult(JsonNode node) {
          // A null response ends in onError; a response without error_code ends in onSuccess.
          if (node == null) {
            if (listener != null) listener.onError();
          } else {
            JsonNode errorCode = node.get("error_code");
            if (errorCode != null) {
              // Code 4989 calls onStart rather than an error callback.
              if (errorCode.intValue() == 4989) {
                if (listener != null) listener.onStart();
              } else {
                JsonNode errorDesc = node.get("error_description");
                // As in getEventCheckoutWithPromo, code 4010 is left out of Crashlytics logging
                // while other codes are logged with the full response.
                if (errorCode == null || errorCode.intValue() != 4010) {
                  Crashlytics.log(String.format("transfer : %s", node.toString()));
                }
                if (listener != null) listener.onErrorMessage(errorDesc.textValue()); // Some error is returned.
              }
            } else {
              listener.onSuccess();
            }
          }
        }
      });
    } catch (IOException e) {
      // Only serialization of the transfers can land here, before any request is made.
      if (listener != null) listener.onError(); // IO error
    }
  }

}
