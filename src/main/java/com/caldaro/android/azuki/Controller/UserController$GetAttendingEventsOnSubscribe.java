/*
 * Loads one page of events a user attends and delivers them to an RxJava subscriber. call hands
 * the subscriber to fetchAttendingEvents, which picks the path from userId, adds paging
 * parameters, calls CaldaroApi.getJson on the subscribing thread and parses data.event with
 * Event.parseEvents. Each run ends in onNext then onCompleted, or in onError. The error may be a
 * NetworkErrorException, a RuntimeException built here, or whatever parsing threw.
 */
package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Fetches one page of attending events, 10 per request. userId 0 reads "user/me".
 */
final class UserController$GetAttendingEventsOnSubscribe implements OnSubscribe
{
	/**
	 * 0 means the current user. Any other value, including a negative one, is formatted into the
	 * path.
	 */
	final int userId;
	final int maxId;
	/**
	 * Read only when maxId > 0, and then formatted by CaldaroApi.formatDate.
	 */
	final Date maxDatetime;
	/**
	 * Passed through to CaldaroApi.getJson unchanged.
	 */
	final int flags;
	UserController$GetAttendingEventsOnSubscribe(int userId, int maxId, Date maxDatetime, int flags)
	{
		this.userId = userId;
		this.maxId = maxId;
		this.maxDatetime = maxDatetime;
		this.flags = flags;
	}

	@Override
	public void call(Object o)
	{
		fetchAttendingEvents((Subscriber<? super ArrayList<Event>>)o);
	}

	public void fetchAttendingEvents(Subscriber<? super ArrayList<Event>> subscriber)
	{
		// For example, userId 42 gives user/42/events/attending.
		String path = userId == 0
				? "user/me/events/attending"
				: String.format("user/%d/events/attending", userId);
		HashMap<String, String> params = new HashMap<String, String>(1);
		params.put("limit", String.valueOf(10));
		// maxId of 0 or less requests the first page. Otherwise max_id and max_datetime are always
		// sent together.
		if (maxId > 0) {
			params.put("max_id", String.valueOf(maxId));
			params.put("max_datetime", CaldaroApi.formatDate(maxDatetime));
		}

		JsonNode node = CaldaroApi.getJson(path, params, flags);
		if (node == null) {
			Exception e = new RuntimeException("No attending events! for " + userId);
			Timber.e(e, e.getMessage());
			if (subscriber != null) {
				subscriber.onError(e);
			}
			return;
		}

		try {
			JsonNode dataNode = node.get("data");
			if (dataNode == null) {
				JsonNode error_codeNode = node.get("error_code");
				if (error_codeNode != null) {
					// Only error_code 4989 becomes a NetworkErrorException. Any other response
					// without data carries the full response text.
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

			// data.event holds the list. A missing key is an error, not an empty list.
			JsonNode eventNode = dataNode.get("event");
			if (eventNode == null) {
				Exception e = new RuntimeException("attending events were null");
				// The log gets the whole response text, while the exception only names the missing
				// list.
				Timber.e(e, node.toString());
				if (subscriber != null) {
					subscriber.onError(e);
				}
				return;
			}

			// An empty event array gives an empty list, delivered as a normal page rather than an
			// error.
			Event[] events = Event.parseEvents(eventNode);
			ArrayList<Event> result = new ArrayList<Event>(events.length);
			for (Event event : events) {
				result.add(event);
			}

			// The subscriber may be null, in which case the page is parsed and then discarded.
			if (subscriber != null) {
				subscriber.onNext(result);
				subscriber.onCompleted();
			}
		} catch (Exception e) {
			// Exceptions from Event.parseEvents end here and are passed to the subscriber.
			Timber.e(e, "Failed to assemble attending events for " + userId);
			if (subscriber != null) {
				subscriber.onError(e);
			}
		}
	}
}
