/*
 * Fetches a user record and its profile and emits them together as one Pair. The path is "user/me"
 * when userId is 0 and "user/<id>" otherwise. call casts the raw subscriber and passes it to
 * fetchUser. fetchUser blocks on CaldaroApi.getJson, then reads data.user and
 * data.user_user_profile with the shared Model mapper. Parsing and delivery sit in two separate
 * try blocks, so the outcome depends on which stage failed. A failed parse can still emit a
 * partial Pair, while the delivery stage requires a user before it emits anything.
 */
package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;
import android.support.v4.util.Pair;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserUserProfile;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Loads a user and their user profile for getUser. userId 0 reads "user/me".
 */
final class UserController$GetUserOnSubscribe implements OnSubscribe
{
	/**
	 * 0 selects the current user. Any other value, including a negative one, is formatted into the
	 * path as is.
	 */
	final int userId;
	final int flags;
	UserController$GetUserOnSubscribe(int userId, int flags)
	{
		this.userId = userId;
		this.flags = flags;
	}

	@Override
	public void call(Object o)
	{
		fetchUser((Subscriber<? super Pair<User, UserUserProfile>>)o);
	}

	/**
	 * A null response, missing data, or missing user and profile all end in subscriber.onError with an
	 * exception. error_code 4989 in place of data gives a NetworkErrorException. A user with no
	 * profile yields Pair(user, null).
	 */
	public void fetchUser(Subscriber<? super Pair<User, UserUserProfile>> subscriber)
	{
		// With userId 7 the path is "user/7". No query parameters are sent for either path.
		JsonNode node = CaldaroApi.getJson(
				(userId == 0 ? "user/me" : String.format("user/%d", userId)), null, flags);
		if (node == null) {
			Exception e = new RuntimeException("No user for " + userId);
			Timber.e(e, e.getMessage());
			if (subscriber != null) {
				subscriber.onError(e);
			}
			return;
		}

		ObjectMapper mapper = Model.getObjectMapper();

		User user = null;
		UserUserProfile profile = null;
		try {
			JsonNode dataNode = node.get("data");
			if (dataNode == null) {
				JsonNode error_codeNode = node.get("error_code");
				if (error_codeNode != null) {
					if (error_codeNode.intValue() == 4989) {
						if (subscriber != null) {
							// Returns without logging, unlike the other failure paths.
							subscriber.onError(new NetworkErrorException());
						}
						return;
					}
				}
				Exception e = new RuntimeException(node.toString());
				// Timber.e is skipped for the current user (userId 0).
				if (userId != 0) {
					Timber.e(e, node.toString());
				}
				if (subscriber != null) {
					subscriber.onError(e);
				}
				return;
			}

			JsonNode userNode = dataNode.get("user");
			JsonNode profileNode = dataNode.get("user_user_profile");
			// Only the case where both keys are missing fails here. One present key is enough to
			// go on parsing.
			if (userNode == null && profileNode == null) {
				Exception e = new RuntimeException("both user and profile were null");
				Timber.e(e.getMessage());
				if (subscriber != null) {
					subscriber.onError(e);
				}
				return;
			}

			// A key holding JSON null is not Java null, so it passes this check. readValue may
			// then give a null user, which the delivery stage rejects.
			if (userNode != null) {
				JsonParser userParser = userNode.traverse();
				user = mapper.readValue(userParser, User.class);
			}

			if (profileNode != null) {
				JsonParser profileParser = profileNode.traverse();
				profile = mapper.readValue(profileParser, UserUserProfile.class);
			}
		} catch (Exception e) {
			// If the profile throws after the user has parsed, the subscriber gets Pair(user,
			// null) instead of the exception. onCompleted is not called on this path.
			Timber.e(e, "Failed to retrieve user for " + userId);
			if (subscriber != null) {
				if (user == null && profile == null) {
					subscriber.onError(e);
				} else if (user == null) {
					subscriber.onError(e);
				} else if (profile == null) {
					subscriber.onNext(Pair.create(user, (UserUserProfile) null));
				} else {
					subscriber.onNext(Pair.create(user, profile));
				}
			}
			return;
		}

		// With no subscriber the parsed values are dropped.
		if (subscriber == null) {
			return;
		}

		try {
			Pair<User, UserUserProfile> result = null;
			// Reached only after both parses returned. A user is required and a profile is
			// optional.
			if (user == null && profile == null) {
				subscriber.onError(new RuntimeException("both user and profile were null"));
				return;
			} else if (user == null) {
				subscriber.onError(new RuntimeException("user was null"));
				return;
			} else if (profile == null) {
				result = Pair.create(user, (UserUserProfile) null);
			} else {
				result = Pair.create(user, profile);
			}

			// This is the only place onCompleted is called. Every earlier exit ends with onError
			// or with an onNext alone.
			subscriber.onNext(result);
			subscriber.onCompleted();
		} catch (Exception e) {
			Timber.e(e, "Failed to retrieve user for " + userId);
			if (subscriber != null) {
				if (user == null && profile == null) {
					subscriber.onError(e);
				} else if (user == null) {
					subscriber.onError(e);
				} else if (profile == null) {
					subscriber.onNext(Pair.create(user, (UserUserProfile) null));
				} else {
					subscriber.onNext(Pair.create(user, profile));
				}
			}
		}
	}
}
