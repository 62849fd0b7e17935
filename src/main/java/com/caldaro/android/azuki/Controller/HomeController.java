/*
 * Fetches the home screen feed from the android/home endpoint and turns its home_item array into
 * typed HomeItem view models. fetchHomeItems builds an Observable whose subscription makes the
 * request, checks the response envelope for data or an error code, and passes the array to
 * parseHomeItems. parseHomeItems maps each entry's numeric type to one HomeItem subclass, binding
 * the content with the shared Model object mapper. Any parse failure makes the whole list null,
 * which the Observable reports as an error rather than as a partial feed.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.Azuki.View.Model.GeoIPLocation;
import com.caldaro.android.Azuki.View.Model.HomeBannerLogin;
import com.caldaro.android.Azuki.View.Model.HomeFeaturedEvents;
import com.caldaro.android.Azuki.View.Model.HomeItem;
import com.caldaro.android.Azuki.View.Model.HomeRecommendedEvents;
import com.caldaro.android.Azuki.View.Model.HomeRecommendedPods;
import com.caldaro.android.Azuki.View.Model.HomeSearchMap;
import com.caldaro.android.Azuki.View.Model.HomeSearchTagEvents;
import com.caldaro.android.Azuki.View.Model.HomeSearchTags;
import com.caldaro.android.Azuki.View.Model.HomeTicket;
import com.caldaro.android.Azuki.View.Model.HomeTickets;
import com.caldaro.android.Azuki.View.Model.HomeUnlockableContent;
import com.caldaro.android.Azuki.View.Model.HomeUnlockableContents;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import android.accounts.NetworkErrorException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static methods and no fields, so calls share nothing but the mapper taken from Model.
 */
public class HomeController {

    /**
     * Returns one HomeItem per recognised entry, in array order. Entries with an unmatched type
     * are skipped, so the list can be shorter than the input. Returns null instead of a partial
     * list if any entry throws.
     */
    static ArrayList<HomeItem> parseHomeItems(JsonNode home_items) {
        ObjectMapper mapper = Model.getObjectMapper();
        // The capacity is the input size, which is the most items this loop can add.
        ArrayList<HomeItem> items = new ArrayList<HomeItem>(home_items.size());

        try {
            for (JsonNode node : home_items) {
                // A missing type field makes get return null and intValue throw, which lands in
                // the catch below and nulls the whole result.
                int type = node.get("type").intValue();
                switch(type) {
                    case 1:
                        Event t = mapper.readValue(node.get("content").traverse(), Event.class);
                        items.add(new HomeTicket(t));
                        break;
                    case 400:
                        Event er[] = mapper.readValue(node.get("content").traverse(), Event[].class);
                        items.add(new HomeRecommendedEvents(er));
                        break;
                    case 300:
                        Event em[] = mapper.readValue(node.get("content").traverse(), Event[].class);
                        items.add(new HomeFeaturedEvents(em));
                        break;
                    case 450:
                        Pod pr[] = mapper.readValue(node.get("content").traverse(), Pod[].class);
                        items.add(new HomeRecommendedPods(pr));
                        break;
                    // Types 1501 to 1503 carry an object rather than an array as content, and
                    // their fields are read from it by name. A missing field makes get return null
                    // and the next call throw.
                    case 1501:
                        JsonNode sl_node = node.get("content");
                        GeoIPLocation loc = mapper.readValue(sl_node.get("location").traverse(), GeoIPLocation.class);
                        Event sl[] = mapper.readValue(sl_node.get("event").traverse(), Event[].class);
                        items.add(new HomeSearchMap(loc, sl));
                        break;
                    case 1502:
                        JsonNode tag_node = node.get("content");
                        // textValue returns null when countryIso2Code is not a JSON string, so the
                        // key passed to HomeSearchTags can be null.
                        String key = tag_node.get("countryIso2Code").textValue();
                        Tag[] tags = mapper.readValue(tag_node.get("tag").traverse(), Tag[].class);
                        items.add(new HomeSearchTags(tags, key));
                        break;
                    case 1503:
                        JsonNode std_node = node.get("content");
                        String key_cc = std_node.get("countryIso2Code").textValue();
                        String key_tag = std_node.get("tag").textValue();
                        Event std[] = mapper.readValue(std_node.get("event").traverse(), Event[].class);
                        items.add(new HomeSearchTagEvents(std, key_tag, key_cc));
                        break;
                    case 1001:
                        items.add(new HomeBannerLogin());
                        break;
                    // A one-element array becomes a single HomeTicket, so content [E] yields
                    // HomeTicket(E) and [E1, E2] yields HomeTickets. An empty array makes tl[0]
                    // throw, and the whole parse then returns null.
                    case 100:
                        Event tl[] = mapper.readValue(node.get("content").traverse(), Event[].class);
                        if (tl.length > 1) {
                            items.add(new HomeTickets(tl));
                        } else {
                            // This reuses t from case 1, which is legal because the switch body is
                            // one scope and t is assigned before use.
                            t = tl[0];
                            items.add(new HomeTicket(t));
                        }
                        break;
                    case 7:
                        UnlockableContent o = mapper.readValue(node.get("content").traverse(), UnlockableContent.class);
                        items.add(new HomeUnlockableContent(o));
                        break;
                    // The same one-versus-many rule as type 100, applied to UnlockableContent,
                    // including the throw on an empty array.
                    case 700:
                        UnlockableContent ol[] = mapper.readValue(node.get("content").traverse(), UnlockableContent[].class);
                        if (ol.length > 1) {
                            items.add(new HomeUnlockableContents(ol));
                        } else {
                            items.add(new HomeUnlockableContent(ol[0]));
                        }
                        break;
                    // Unknown types add nothing, so an unrecognised type is skipped rather than
                    // failing the parse.
                    default:

                }
            }
        } catch (Exception e) {
            // Catching Exception covers Jackson's IOException and runtime errors such as null
            // fields or an empty array. Callers must treat null as failure.
            Timber.e(e, "Failed parsing home_item");
            items = null;
        }
        return items;
    }

    /**
     * A non-null p_lang is sent as the tag query parameter, and cache_ttl goes to
     * CaldaroApi.getJson unchanged. The Observable fetches nothing until it is subscribed, and
     * each subscription repeats the request.
     */
    public static Observable<ArrayList<HomeItem>> fetchHomeItems(final String p_lang, final int cache_ttl) {
        Observable<ArrayList<HomeItem>> o = Observable.create(new Observable.OnSubscribe<ArrayList<HomeItem>>() {

            @Override
            public void call(Subscriber<? super ArrayList<HomeItem>> subscriber) {
                // query stays null when no parameter applies, so getJson then receives no query
                // map.
                HashMap<String, String> query = null;
                if (p_lang != null) {
                    query = new HashMap<String, String>(1);
                    query.put("tag", p_lang);
                }
                // debug IP override is only sent outside the prod flavor
                if (!"prod".equals("prod")) {
                    String debugIp = CaldaroApplication.getDebugIp();
                    if (debugIp != null && !debugIp.equals("0")) {
                        if (query == null)
                            query = new HashMap<String, String>(1);
                        query.put("debug_ip", debugIp);
                    }
                }
                // This is a blocking call; subscribeOn at the end keeps it off the caller's
                // thread. A null result is reported through onError, and nothing else is emitted.
                JsonNode node = CaldaroApi.getJson("android/home", query, cache_ttl);
                if (node == null) {
                    if (subscriber != null)
                        subscriber.onError(new RuntimeException("No node to process to."));
                    return;
                }

                try {
                    JsonNode data = node.get("data");
                    // An envelope without data is treated as an error response. error_code 4989 is
                    // reported as NetworkErrorException so subscribers can tell it apart, and any
                    // other shape is logged with the full body and wrapped in a RuntimeException.
                    if (data == null) {
                        JsonNode error_code = node.get("error_code");
                        if (error_code != null && error_code.intValue() == 4989) {
                            if (subscriber != null)
                                subscriber.onError(new NetworkErrorException());
                        } else {
                            RuntimeException e = new RuntimeException(node.toString());
                            Timber.e(e, node.toString());
                            if (subscriber != null)
                                subscriber.onError(e);
                        }
                        return;
                    }
                    // If data has no home_item field, get returns null and isArray throws, and the
                    // outer catch reports that through onError.
                    JsonNode home_items = data.get("home_item");
                    if (!home_items.isArray()) {
                        if (subscriber != null)
                            subscriber.onError(new RuntimeException("Homeitems was not an array."));
                        return;
                    }
                    ArrayList<HomeItem> items = parseHomeItems(home_items);
                    // An empty feed, whether from an empty array or from only unknown types, is
                    // reported the same way as a parse failure.
                    if (items == null || items.size() <= 0) {
                        if (subscriber != null)
                            subscriber.onError(new RuntimeException("Homeitems was null."));
                    } else {
                        if (subscriber != null) {
                            // On success the list is emitted once and then completed, so
                            // subscribers see exactly one value.
                            subscriber.onNext(items);
                            subscriber.onCompleted();
                        }
                    }
                } catch (Exception e) {
                    Timber.e(e, "Failed to get home items");
                    if (subscriber != null)
                        subscriber.onError(e);
                }
            }
        });
        // subscribeOn runs the request and parsing on the io scheduler. observeOn delivers onNext,
        // onError and onCompleted on the Android main thread.
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
