/*
 * Builds query maps for event and pod searches, reports each search to analytics, and returns a
 * cold Observable that makes the request only when it is subscribed. Each public search method
 * fills two maps through addSearchParams, one for the server and one for
 * CaldaroApplication.trackEvent, and adds location or bounding-box keys. It then hands the query
 * map to requestEvents or requestPods, which add paging keys and wrap the map in
 * SearchEventsAction or SearchPodsAction. The analytics event is sent when the method is called,
 * whether or not anything subscribes. Event searches with too little input return an Observable
 * that only emits an error, while pod searches make no such check.
 */
package com.caldaro.android.Azuki.Controller;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.android.gms.maps.model.VisibleRegion;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroLocation;
import com.caldaro.android.Azuki.R;

import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SearchController {

    /**
     * This method is for searching events near a location.
     *
     * @param page page number (starts from 1)
     */
    public static Observable<Pair<List<Event>, Map<String, Object>>> searchEventsNearLocation(
            int page, final String keyword, CaldaroLocation location, Tag tag,
            String tagSource, String dateRange, int limit) {
        Observable<Pair<List<Event>, Map<String, Object>>> observable;

        // The search runs only with a keyword of at least two characters or a location. For
        // example, keyword "a" with a null location takes the error branch, while keyword "a" with
        // a location searches by position alone, because addSearchParams drops one-character
        // keywords.
        if ((keyword != null && keyword.length() >= 2) || location != null) {
            final HashMap<String, String> searchParams = new HashMap<>();

            // Analytics keys mirror some query keys under "app-search-" names, but they never
            // receive the "p" and "limit" values that requestEvents adds later.
            final HashMap<String, String> analyticsParams = new HashMap<String, String>(3);

            addSearchParams(searchParams, analyticsParams, keyword, tag, tagSource, dateRange);

            if (location != null) {
                // Locale.US keeps a period as the decimal separator whatever the device locale,
                // and %f gives six decimals, so 40.7128 and -74.006 become "40.712800,-74.006000".
                // Analytics gets the location's description instead of these numbers.
                String value = String.format(Locale.US, "%f,%f", location.getLatitude(),
                        location.getLongitude());
                searchParams.put("l.ll", value);
                analyticsParams.put("app-search-location", location.getDescription());
            }

            // Tracking happens here, when the Observable is built, so the search is counted even
            // if nobody subscribes.
            CaldaroApplication.trackEvent("app-search", analyticsParams);

            observable = requestEvents(page, searchParams, limit);
        } else {
            // The error Observable looks up its message string only when it is subscribed, and it
            // emits no items, only onError.
            observable = Observable.create(new OnSubscribe() {
                @Override
                public void call(Object subscriber) {
                    // The raw OnSubscribe hands over an untyped subscriber, so it is cast before
                    // use, and a null subscriber receives nothing.
                    emitError((Subscriber) subscriber);
                }

                public void emitError(Subscriber<? super Pair<List<Event>, Map<String, Object>>> subscriber) {
                    if (subscriber != null) {
                        subscriber.onError(new RuntimeException(CaldaroApplication.getInstance()
                                .getApplicationContext()
                                .getString(R.string.error_no_search_params)));
                    }
                }
            });
        }

        return observable;
    }

    /**
     * This method is for searching events in current region
     *
     * @param page page number (starts from 1)
     * @param visibleRegion location area
     */
    public static Observable<Pair<List<Event>, Map<String, Object>>> searchEventsInRegion(
            int page,
            final String keyword,
            VisibleRegion visibleRegion,
            Tag tag,
            String tagSource,
            String dateRange,
            int limit) {

        Observable<Pair<List<Event>, Map<String, Object>>> observable;

        // This is the same guard as in searchEventsNearLocation, with the visible map region
        // taking the place of the location.
        if ((keyword != null && keyword.length() >= 2) || visibleRegion != null) {
            final HashMap<String, String> searchParams = new HashMap<>();

            final HashMap<String, String> analyticsParams = new HashMap<String, String>(3);

            addSearchParams(searchParams, analyticsParams, keyword, tag, tagSource, dateRange);

            if (visibleRegion != null) {
                // This uses the same locale rule as l.ll. The four numbers are sent in the order
                // far-left latitude and longitude, then near-right, and the same string goes to analytics.
                String value = String.format(Locale.US, "%f,%f,%f,%f",
                        visibleRegion.farLeft.latitude, visibleRegion.farLeft.longitude,
                        visibleRegion.nearRight.latitude, visibleRegion.nearRight.longitude);
                searchParams.put("bbox", value);
                analyticsParams.put("app-search-bbox", value);
            }

            CaldaroApplication.trackEvent("app-search", analyticsParams);

            observable = requestEvents(page, searchParams, limit);
        } else {
            observable = Observable.create(new OnSubscribe() {
                @Override
                public void call(Object subscriber) {
                    emitError((Subscriber) subscriber);
                }

                public void emitError(Subscriber<? super Pair<List<Event>, Map<String, Object>>> subscriber) {
                    if (subscriber != null) {
                        subscriber.onError(new RuntimeException(CaldaroApplication.getInstance()
                                .getApplicationContext()
                                .getString(R.string.error_no_search_params)));
                    }
                }
            });
        }

        return observable;
    }

    public static Observable<Pair<List<Event>, Map<String, Object>>> searchEvents(
            int page, final String keyword, Tag tag,
            String tagSource, String dateRange, int limit) {
        Observable<Pair<List<Event>, Map<String, Object>>> observable;

        // Without a location, a tag is the only other input that lets the search run. A tagSource
        // alone does not, so keyword "a" with only a tagSource ends in the error branch.
        if ((keyword != null && keyword.length() >= 2) || tag != null) {
            final HashMap<String, String> searchParams = new HashMap<>();

            final HashMap<String, String> analyticsParams = new HashMap<String, String>(3);

            addSearchParams(searchParams, analyticsParams, keyword, tag, tagSource, dateRange);

            CaldaroApplication.trackEvent("app-search", analyticsParams);

            observable = requestEvents(page, searchParams, limit);
        } else {
            observable = Observable.create(new OnSubscribe() {
                @Override
                public void call(Object subscriber) {
                    emitError((Subscriber) subscriber);
                }

                public void emitError(Subscriber<? super Pair<List<Event>, Map<String, Object>>> subscriber) {
                    if (subscriber != null) {
                        subscriber.onError(new RuntimeException(CaldaroApplication.getInstance()
                                .getApplicationContext()
                                .getString(R.string.error_no_search_params)));
                    }
                }
            });
        }

        return observable;
    }

    /**
     * Both request helpers change the map they are given, so each call needs its own map, and
     * every search method creates a fresh one per call.
     */
    private static Observable<Pair<List<Event>, Map<String, Object>>> requestEvents(
            int page, Map<String, String> searchParams, int limit) {
        // Page 0 is sent as 1 because pages start from 1, while negative values pass through
        // unchanged. This writes "p", and "limit" when positive, into the caller's map.
        searchParams.put("p", Integer.toString(page == 0 ? 1 : page));
        if (limit > 0) {
            searchParams.put("limit", Integer.toString(limit));
        }

        // SearchEventsAction keeps this map and reads it on every subscription, so each subscriber
        // repeats the request with the same parameters.
        return Observable.create(new SearchEventsAction(searchParams));
    }

    /**
     * Unlike the event searches, this runs even when keyword, tag and tagSource are all null,
     * sending only "p" and possibly "limit".
     */
    public static Observable<Pair<List<Pod>, Map<String, Object>>> searchPods(
            int page, final String keyword, Tag tag,
            String tagSource, int limit) {
        final HashMap<String, String> searchParams = new HashMap<>();

        final HashMap<String, String> analyticsParams = new HashMap<String, String>(3);

        // Passing a null date range leaves "dr" out of both maps.
        addSearchParams(searchParams, analyticsParams, keyword, tag, tagSource, null);

        CaldaroApplication.trackEvent("app-search", analyticsParams);

        return requestPods(page, searchParams, limit);
    }

    public static Observable<Pair<List<Pod>, Map<String, Object>>> searchPodsNearLocation(
            int page, String keyword, CaldaroLocation location, Tag tag,
            String tagSource, int limit) {
        final HashMap<String, String> searchParams = new HashMap<>();

        final HashMap<String, String> analyticsParams = new HashMap<String, String>(3);

        addSearchParams(searchParams, analyticsParams, keyword, tag, tagSource, null);

        // Without a location, this method builds the same maps as searchPods.
        if (location != null) {
            String value = String.format(Locale.US, "%f,%f", location.getLatitude(),
                    location.getLongitude());
            searchParams.put("l.ll", value);
            analyticsParams.put("app-search-location", location.getDescription());
        }

        CaldaroApplication.trackEvent("app-search", analyticsParams);

        return requestPods(page, searchParams, limit);
    }

    private static Observable<Pair<List<Pod>, Map<String, Object>>> requestPods(int page,
            Map<String, String> searchParams, int limit) {
        // Page 0 becomes 1 here too, and "p" and a positive "limit" are written into the caller's
        // map.
        searchParams.put("p", Integer.toString(page == 0 ? 1 : page));
        if (limit > 0) {
            searchParams.put("limit", Integer.toString(limit));
        }

        // The limit goes both into the map and to SearchPodsAction as its pageSize.
        return Observable.create(new SearchPodsAction(searchParams, limit));
    }

    /**
     * Fills both maps from the optional inputs. A null input adds nothing, so with every input
     * null both maps stay empty.
     */
    private static void addSearchParams(HashMap<String, String> searchParams,
            HashMap<String, String> analyticsParams,
            String keyword, Tag tag, String tagSource,
            String dateRange) {
        // The keyword is sent under the "country" key and is not copied into analytics.
        if (keyword != null && keyword.length() > 1) {
            searchParams.put("country", keyword);
        }

        ArrayList<String> qValues = new ArrayList<String>(2);

        if (tag != null) {
            // The tag is wrapped in square brackets and placed before the tag source, joined by a
            // space. For example, tag "music" with tagSource "user" gives q "[music] user", and
            // the same string goes to analytics as the keyword.
            qValues.add(String.format("[%s]", tag.getTag()));
        }

        if (tagSource != null) {
            qValues.add(tagSource);
        }

        if (qValues.size() > 0) {
            String q = TextUtils.join(" ", qValues);
            searchParams.put("q", q);
            analyticsParams.put("app-search-keyword", q);
        }

        if (dateRange != null) {
            // The value "none" is sent as an empty "dr", while analytics records the original
            // "none".
            if (dateRange.equals("none")) {
                searchParams.put("dr", "");
            } else {
                searchParams.put("dr", dateRange);
            }

            analyticsParams.put("app-search-filter-date", dateRange);
        }
    }

    public interface OnGotPodsAndMetaListener {

    }
}
