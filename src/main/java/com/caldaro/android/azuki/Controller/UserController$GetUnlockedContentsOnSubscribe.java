/*
 * Runs when subscribed to. It fetches the signed-in user's unlocked contents from
 * "user/me/unlocked_contents" and emits them as one ArrayList. call casts the subscriber and hands
 * it to fetchUnlockedContents. That method blocks on CaldaroApi.getJson on whatever thread
 * subscribes, then reads data.unlockable_content with the shared Model object mapper. Success
 * gives onNext followed by onCompleted. A null response, a response without data, or a parse
 * failure gives onError. A null subscriber still causes the request, but every result is dropped.
 */
package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches the current user's unlocked contents, optionally for one event.
 */
final class UserController$GetUnlockedContentsOnSubscribe implements OnSubscribe
{
	/**
	 * A positive value limits the request to one event. Any other value asks for everything.
	 */
	final int eventId;
	/**
	 * Passed unchanged to CaldaroApi.getJson. Its meaning is decided there.
	 */
	final int flags;
	UserController$GetUnlockedContentsOnSubscribe(int eventId, int flags)
	{
		this.eventId = eventId;
		this.flags = flags;
	}

	@Override
	public void call(Object o)
	{
		// OnSubscribe is implemented raw, so the subscriber arrives as Object and is cast without
		// a type check.
		fetchUnlockedContents((Subscriber<? super ArrayList<UnlockableContent>>)o);
	}

	public void fetchUnlockedContents(Subscriber<? super ArrayList<UnlockableContent>> subscriber)
	{
		// params stays null when eventId is 0 or less, so no query parameters are sent.
		HashMap<String, String> params = null;
		if (eventId > 0) {
			params = new HashMap<String, String>(1);
			params.put("event_id", String.valueOf(eventId));
		}

		// Blocks until the reply arrives. A null node means no usable reply, and it is reported as
		// an error that names eventId.
		JsonNode node = CaldaroApi.getJson("user/me/unlocked_contents", params, flags);
		if (node == null) {
			Exception e = new RuntimeException("No unlocked contents! for " + eventId);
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
					// error_code 4989 with no data becomes a NetworkErrorException. Other
					// responses without data carry the whole response text.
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

			// A missing unlockable_content key is handled by the catch block below, which passes
			// the exception to the subscriber.
			JsonNode contentNode = dataNode.get("unlockable_content");

			// traverse gives a parser over the existing subtree, so the mapper reads it as a typed
			// array directly.
			JsonParser parser = contentNode.traverse();
			UnlockableContent[] array = mapper.readValue(parser, UnlockableContent[].class);

			// An empty array still yields an empty list, which is delivered and followed by onCompleted.
			ArrayList<UnlockableContent> result = new ArrayList<UnlockableContent>(array.length);
			// Copying into an ArrayList gives subscribers a list sized exactly to the parsed
			// array.
			for (UnlockableContent content : array) {
				result.add(content);
			}

			if (subscriber != null) {
				subscriber.onNext(result);
				subscriber.onCompleted();
			}
		} catch (Exception e) {
			Timber.e(e, "Failed to retrieve unlocked contents for " + eventId);
			if (subscriber != null) {
				subscriber.onError(e);
			}
		}
	}
}
