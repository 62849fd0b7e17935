/*
 * Loads the current user's profile for one event and emits it as a UserEventProfile to an RxJava
 * subscriber. call forwards the subscriber to fetchMyEventProfile. That method skips the request
 * for non-positive ids. Otherwise it calls CaldaroApi.getJson on the subscribing thread and binds
 * data.user_event_profile with the mapper from Model.getObjectMapper. A run ends in onCompleted
 * alone, onNext then onCompleted, or onError.
 */
package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Fetches the current user's profile for one event, from "user/me/event/{eventId}".
 */
final class UserController$GetMyEventProfileOnSubscribe implements OnSubscribe
{
	/**
	 * Must be positive for a request to be made. No paging parameters are sent.
	 */
	final int eventId;
	UserController$GetMyEventProfileOnSubscribe(final int eventId)
	{
		this.eventId = eventId;
	}

	@Override
	public void call(Object o)
	{
		fetchMyEventProfile((Subscriber<? super UserEventProfile>)o);
	}

	public void fetchMyEventProfile(Subscriber<? super UserEventProfile> subscriber)
	{
		// An eventId of 0 or less completes with no value and makes no request.
		if (eventId <= 0) {
			if (subscriber != null) {
				subscriber.onCompleted();
			}
			return;
		}

		// The flags argument is fixed at 1.
		JsonNode node = CaldaroApi.getJson(String.format("user/me/event/%d", eventId), null,
				1);
		// Only a null response is reported with a generic message. Responses with content go
		// through the checks below.
		if (node == null) {
			Exception e = new RuntimeException("No my event profile for " + eventId);
			Timber.e(e, e.getMessage());
			if (subscriber != null) {
				subscriber.onError(e);
			}
			return;
		}

		// Obtained once per run and used only for the single readValue below.
		ObjectMapper mapper = Model.getObjectMapper();
		try {
			JsonNode dataNode = node.get("data");
			if (dataNode == null) {
				JsonNode error_codeNode = node.get("error_code");
				if (error_codeNode != null) {
					// error_code 4989 with no data becomes a NetworkErrorException. Other
					// responses without data carry the full response text.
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

			// A missing data.user_event_profile is an error, not an empty result.
			JsonNode profileNode = dataNode.get("user_event_profile");
			if (profileNode == null) {
				Exception e = new RuntimeException("MyEventProfile was null");
				Timber.e(e, e.getMessage());
				if (subscriber != null) {
					subscriber.onError(e);
				}
				return;
			}

			// Binding failures from readValue are caught below and reported through onError.
			UserEventProfile result = mapper.readValue(profileNode.traverse(), UserEventProfile.class);

			if (subscriber != null) {
				subscriber.onNext(result);
				subscriber.onCompleted();
			}
		} catch (Exception e) {
			// The log names the event id, while the subscriber receives the original exception.
			Timber.e(e, "Failed to retrieve my event profile for " + eventId);
			if (subscriber != null) {
				subscriber.onError(e);
			}
		}
	}
}
