/*
 * Loads one page of recommended events for the current user and delivers them to an RxJava
 * subscriber as a list of Bundles. call hands the subscriber to fetchRecommendedEvents, which
 * builds limit, cursor and optional with_reason parameters, calls CaldaroApi.getJson on the
 * subscribing thread, and walks the data array item by item. Each item's event is bound with the
 * mapper from Model.getObjectMapper. When withReason is set, its reason array is bound as
 * RecommendationReason values, and both go into one Bundle per item. The page is emitted only
 * after every item succeeds, followed by onCompleted, and any failure ends in onError.
 */
package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;
import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.Azuki.View.Model.RecommendationReason;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Fetches one page of recommended events as Bundles, 10 per request.
 */
final class UserController$GetRecommendedEventsOnSubscribe implements OnSubscribe
{
	/**
	 * Cursor for paging. 0 or less asks for the first page and leaves maxDatetime unused.
	 */
	final int maxId;
	final Date maxDatetime;
	/**
	 * Adds with_reason=1 to the request and makes reasons required for every item.
	 */
	final boolean withReason;
	UserController$GetRecommendedEventsOnSubscribe(final int maxId, final Date maxDatetime, final boolean withReason)
	{
		this.maxId = maxId;
		this.maxDatetime = maxDatetime;
		this.withReason = withReason;
	}

	@Override
	public void call(Object o)
	{
		fetchRecommendedEvents((Subscriber<? super ArrayList<Bundle>>)o);
	}

	public void fetchRecommendedEvents(Subscriber<? super ArrayList<Bundle>> subscriber)
	{
		// For example, maxId 50 with withReason gives limit=10, max_id=50, max_datetime and
		// with_reason=1.
		HashMap<String, String> params = new HashMap<String, String>(1);
		params.put("limit", String.valueOf(10));
		if (maxId > 0) {
			params.put("max_id", String.valueOf(maxId));
			params.put("max_datetime", CaldaroApi.formatDate(maxDatetime));
		}
		if (withReason) {
			params.put("with_reason", "1");
		}

		// The flags argument is fixed at 1 here, not taken from the caller.
		JsonNode node = CaldaroApi.getJson(
				"user/me/events/recommended", params, 1);
		if (node == null) {
			Exception e = new RuntimeException("No recommendation");
			Timber.e(e, e.getMessage());
			if (subscriber != null) {
				subscriber.onError(e);
			}
			return;
		}

		ObjectMapper mapper = Model.getObjectMapper();
		try {
			JsonNode dataNode = node.get("data");
			if (dataNode == null) {
				JsonNode error_codeNode = node.get("error_code");
				if (error_codeNode != null) {
					// error_code 4989 with no data becomes a NetworkErrorException. Any other
					// response without data becomes a RuntimeException.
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

			// data must be an array of items, each holding an event and optionally a reason.
			if (!dataNode.isArray()) {
				Exception e = new RuntimeException(
						"No recommendation? datanode was not an array");
				Timber.e(e, e.getMessage());
				if (subscriber != null) {
					subscriber.onError(e);
				}
				return;
			}

			// Sized to the number of items in data. Items keep the server's order.
			ArrayList<Bundle> result = new ArrayList<Bundle>(dataNode.size());
			for (JsonNode recommendNode : dataNode) {
				JsonNode eventNode = recommendNode.get("event");
				Event event = mapper.readValue(eventNode.traverse(), Event.class);

				// The reason node is read even without withReason, but it is then ignored.
				JsonNode reasonNode = recommendNode.get("reason");
				if (eventNode == null && reasonNode == null) {
					Exception e = new RuntimeException("both event and reason were null");
					Timber.e(e, e.getMessage());
					if (subscriber != null) {
						subscriber.onError(e);
					}
					return;
				}

				// With withReason, every item needs a non-empty reason array. One bad item fails
				// the whole page, and items already built are not delivered.
				RecommendationReason[] reasonArray = null;
				if (withReason) {
					if (!reasonNode.isArray()) {
						Exception e = new RuntimeException("No recommendation? no reason node");
						Timber.e(e, e.getMessage());
						if (subscriber != null) {
							subscriber.onError(e);
						}
						return;
					}

					// Binds the whole reason array at once. A malformed element throws and is
					// handled by the catch below.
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

				// Bundle keys are "EVENT", then "NUM_REASONS", then "REASON0" to "REASON{n-1}".
				// For example, two reasons give NUM_REASONS=2, REASON0 and REASON1.
				Bundle dataset = new Bundle();
				// The Event is stored as a Parcelable, so readers get it back with getParcelable
				// under EVENT.
				dataset.putParcelable("EVENT", event);
				if (reasonArray != null && reasonArray.length > 0) {
					dataset.putInt("NUM_REASONS",
							reasonArray.length);
					for (int i = 0; i < reasonArray.length; ++i) {
						dataset.putParcelable("REASON" + i,
								reasonArray[i]);
					}
				} else {
					// Without withReason, reasonArray stays null, so NUM_REASONS is always 0 and
					// no REASON keys are set.
					dataset.putInt("NUM_REASONS", 0);
				}
				// Each Bundle is added only after its event and reasons have been packed.
				result.add(dataset);
			}

			// onNext receives the whole page at once. An empty data array yields an empty list.
			if (subscriber != null) {
				subscriber.onNext(result);
				subscriber.onCompleted();
			}
		} catch (Exception e) {
			// A parse failure in any item lands here and is passed on as the exception.
			Timber.e(e, "failed parsing recommended events");
			if (subscriber != null) {
				subscriber.onError(e);
			}
		}
	}
}
