/*
 * Loads one page of recommended pods and delivers them to an RxJava subscriber as a list of
 * Bundles. call passes the subscriber to fetchRecommendedPods, which sends limit, page and
 * optional with_reason parameters through CaldaroApi.getJson on the subscribing thread, then walks
 * the data array one item at a time. Each item's pod is bound to a Pod with the mapper from
 * Model.getObjectMapper. With withReason, its reasons are bound to a RecommendationReason array,
 * and both go into one Bundle. The list is emitted only once every item has been built, followed
 * by onCompleted. Any failure ends in onError, and no partial list is delivered.
 */
package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;
import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.Azuki.View.Model.RecommendationReason;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches one page of recommended pods as Bundles.
 */
final class UserController$GetRecommendedPodsOnSubscribe implements OnSubscribe
{
    /**
     * Page number, sent as is. There is no id or datetime cursor and no range check, so 0 or
     * negative values are sent unchanged.
     */
    final int page;
    /**
     * Adds with_reason=1 and makes a non-empty reason array required in every item.
     */
    final boolean withReason;
    UserController$GetRecommendedPodsOnSubscribe(final int page, final boolean withReason)
    {
        this.page = page;
        this.withReason = withReason;
    }
    
    @Override
    public void call(Object o)
    {
        // The subscriber type is only assumed by this unchecked cast of the raw argument.
        fetchRecommendedPods((Subscriber<? super ArrayList<Bundle>>)o);
    }
    
    public void fetchRecommendedPods(Subscriber<? super ArrayList<Bundle>> subscriber)
    {
        // Pages by page number with limit 10. The initial capacity of 2 grows to 3 when
        // with_reason is added.
        HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("limit", String.valueOf(10));
        // For example, page 2 with withReason sends limit=10, page=2 and with_reason=1.
        params.put("page", String.valueOf(page));
        if (withReason) {
            params.put("with_reason", "1");
        }

        // The flags argument is fixed at 1.
        JsonNode node = CaldaroApi.getJson(
                "user/me/pods/recommended", params, 1);
        // A null response is reported with a generic message, and no parsing is attempted.
        if (node == null) {
            Exception e = new RuntimeException("No recommendation pods");
            Timber.e(e, e.getMessage());
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return;
        }

        // Obtained once and reused for every pod and reason in the page.
        ObjectMapper mapper = Model.getObjectMapper();
        try {
            JsonNode dataNode = node.get("data");
            if (dataNode == null) {
                JsonNode error_codeNode = node.get("error_code");
                if (error_codeNode != null) {
                    // error_code 4989 with no data becomes a NetworkErrorException. Any other
                    // response without data becomes a RuntimeException carrying the full response
                    // text.
                    if (error_codeNode.intValue() == 4989) {
                        if (subscriber != null) {
                            subscriber.onError(new NetworkErrorException());
                        }
                        return;
                    }
                }

                Exception e = new RuntimeException(node.toString());
                Timber.e(e, node.toString());
                if (subscriber != null) {
                    subscriber.onError(e);
                }
                return;
            }
            
            // data must be an array of items, each holding a pod and optionally a reason.
            if (!dataNode.isArray()) {
                Exception e = new RuntimeException("No recommendation pods? datanode was not an array");
                Timber.e(e, e.getMessage());
                if (subscriber != null) {
                    subscriber.onError(e);
                }
                return;
            }

            // Sized to the item count. Pods keep the order they have in data.
            ArrayList<Bundle> result = new ArrayList<Bundle>(dataNode.size());
            // Iterating an empty array runs no items and yields an empty list.
            for(JsonNode recommendNode : dataNode) {
                JsonNode podNode = recommendNode.get("pod");
                Pod pod = mapper.readValue(podNode.traverse(), Pod.class);
                
                // Read for every item, though its value is only used when withReason is set.
                JsonNode reasonNode = recommendNode.get("reason");
                if (podNode == null && reasonNode == null) {
                    Exception e = new RuntimeException("both pod and reason were null");
                    Timber.e(e, e.getMessage());
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                    return;
                }

                RecommendationReason[] reasonArray = null;
                // With withReason, every item needs a non-empty reason array. One bad item fails
                // the whole page, and items already built are not delivered.
                if (withReason) {
                    if (!reasonNode.isArray()) {
                        Exception e = new RuntimeException("No recommendation? no reason node");
                        Timber.e(e, e.getMessage());
                        if (subscriber != null) {
                            subscriber.onError(e);
                        }
                        return;
                    }

                    // Binds all reasons in one call. A bad element throws, and the catch below
                    // forwards it.
                    reasonArray = mapper.readValue(reasonNode.traverse(), RecommendationReason[].class);
                    if (reasonArray == null || reasonArray.length <= 0) {
                        Exception e = new RuntimeException(
                                "No recommendation? pargsing reason node failed");
                        Timber.e(e, e.getMessage());
                        if (subscriber != null) {
                            subscriber.onError(e);
                        }
                        return;
                    }
                }

                // Bundle keys are "POD", then "NUM_REASONS", then "REASON0" to "REASON{n-1}". For
                // example, three reasons give NUM_REASONS=3 and REASON0 to REASON2. The layout
                // matches recommended events except for POD in place of EVENT.
                Bundle dataset = new Bundle();
                // Stored as a Parcelable, so readers fetch it with getParcelable under POD.
                dataset.putParcelable("POD", pod);
                if (reasonArray != null && reasonArray.length > 0) {
                    dataset.putInt("NUM_REASONS",
                            reasonArray.length);
                    for (int i = 0; i < reasonArray.length; ++i) {
                        dataset.putParcelable("REASON" + i,
                                reasonArray[i]);
                    }
                } else {
                    // Without withReason, reasonArray stays null, so NUM_REASONS is always 0.
                    dataset.putInt("NUM_REASONS", 0);
                }
                // Added only once the pod and any reasons are in the Bundle.
                result.add(dataset);
            }

            // With a null subscriber, the whole page is built and then dropped.
            if (subscriber != null) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            // A parse failure in any item lands here and is passed on as the exception.
            Timber.e(e, "failed parsing recommended pods");
            // The original exception is forwarded, and the log text names recommended pods.
            if (subscriber != null) {
                subscriber.onError(e);
            }
        }
    }
}
