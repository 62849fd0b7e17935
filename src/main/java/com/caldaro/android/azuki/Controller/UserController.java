/*
 * Gives the app static ways to read and change the signed-in user's data on the server. Read
 * methods return RxJava 1 Observables that only wrap an OnSubscribe object. Write methods build a
 * string-to-string form map and hand it to CaldaroApi with a callback that carries the
 * OnResultListener. Sign-in and resale-bundle methods return RxJava 2 Flowables instead. The
 * bundle methods delegate to the data-layer UserController and convert between its models and the
 * Azuki.Model ones through Jackson's convertValue. No state is kept between calls, since each
 * method builds its own map or subscription object.
 */
package com.caldaro.android.Azuki.Controller;

import android.os.Bundle;
import android.support.v4.util.Pair;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.Azuki.Model.UserUserProfile;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Static entry points for the current user's data. Read methods only store their arguments in a
 * UserController$...OnSubscribe passed to Observable.create; those constructors just assign
 * fields and make no request. Write methods call CaldaroApi at once and report through an
 * OnResultListener.
 */
public class UserController
{

	//
	// User
	//
	public static Observable<Pair<User, UserUserProfile>> getCurrentUser()
	{
		// userId 0 makes UserController$GetUserOnSubscribe read "user/me" instead of "user/{id}".
		return getUser(0, 0);
	}
	/**
	 * Returns at once because Observable.create only wraps the OnSubscribe, so whatever request
	 * GetUserOnSubscribe makes is deferred until a subscriber attaches.
	 */
	public static Observable<Pair<User, UserUserProfile>> getUser(final int userId,
	                                                       final int flags)
	{
		return Observable.create(new UserController$GetUserOnSubscribe(userId, flags));
	}

	/**
	 * Differs from getHostingEvents only in the OnSubscribe class chosen. The four arguments are
	 * passed on unchanged and in the same order.
	 */
	public static Observable<ArrayList<Event>> getAttendingEvents(final int userId,
	                                                       final int maxId,
	                                                       final Date maxDatetime,
	                                                       final int flags)
	{
		return Observable.create(new UserController$GetAttendingEventsOnSubscribe(userId, maxId, maxDatetime, flags));
	}

	public static Observable<ArrayList<Event>> getHostingEvents(final int userId,
	                                                     final int maxId,
	                                                     final Date maxDatetime,
	                                                     final int flags)
	{
		return Observable.create(new UserController$GetHostingEventsOnSubscribe(userId, maxId, maxDatetime, flags));
	}

	//
	// Unlocked content
	//
	public static Observable<ArrayList<UnlockableContent>> getUnlockedContents(final int eventId,
	                                                                    final int flags)
	{
		return Observable.create(new UserController$GetUnlockedContentsOnSubscribe(eventId, flags));
	}

	//
	// Recommendation
	//
	public static Observable<ArrayList<Bundle>> getRecommendedEvents(final int maxId,
	                                                          final Date maxDatetime,
	                                                          final boolean withReason)
	{
		// Takes no userId, so the resulting list is decided entirely by
		// GetRecommendedEventsOnSubscribe with these three values.
		return Observable.create(new UserController$GetRecommendedEventsOnSubscribe(maxId, maxDatetime, withReason));
	}

	//
	// UserEventProfile
	//
	public static Observable<UserEventProfile> getMyEventProfile(final int eventId)
	{
		return Observable.create(new UserController$GetMyEventProfileOnSubscribe(eventId));
	}

	//
	// UserUserProfile
	//
	public static Observable<UserUserProfile> getMyUserProfile(final int userId)
	{
		return Observable.create(new UserController$GetMyUserProfileOnSubscribe(userId));
	}

	//
	// UserPodProfile
	//
	public static Observable<UserPodProfile> getMyPodProfile(final int podId)
	{
		return Observable.create(new UserController$GetMyPodProfileOnSubscribe(podId));
	}

	//
	// Send email
	//
	public static void sendContentEmail(String contentId, int eventId, final OnResultListener listener)
	{
		// The capacity of 3 matches the most entries put below. When eventId is 0 or negative,
		// only action and content_id are stored.
		HashMap<String, String> extras = new HashMap<String, String>(3);
		// A non-positive eventId leaves the event_id key out of the form entirely rather than
		// sending "0".
		if (eventId > 0) {
			extras.put("event_id", String.valueOf(eventId));
		}
		extras.put("action", "emailMe");
		extras.put("content_id", contentId);

		// The format string has no specifiers, so String.format returns the path text as it
		// stands.
		CaldaroApi.post(String.format("user/me/unlocked_contents"), null, extras, new UserController$SendContentEmailCallback(listener));
	}

	//
	// Anonymize and Publicize a user
	//
	public static void anonymizeUser(int eventId, OnResultListener listener)
	{
		// Thin wrapper that always sends anonymous "1" for the given event.
		setEventAnonymity(eventId, true, listener);
	}

	public static void publicizeUser(int eventId, OnResultListener listener)
	{
		// Thin wrapper that always sends anonymous "0" for the given event.
		setEventAnonymity(eventId, false, listener);
	}

	public static void setEventAnonymity(int eventId, boolean anonymous, final OnResultListener listener)
	{
		HashMap<String, String> extras = new HashMap<String, String>(1);
		// The form map holds only strings, so the flag is encoded as "1" or "0".
		extras.put("anonymous", anonymous ? "1" : "0");
		// The event id is appended to the path. For example, eventId 42 gives "user/me/event/42",
		// with the flag sent as form data through a PUT.
		CaldaroApi.put("user/me/event/" + String.valueOf(eventId), null, extras, new UserController$SetEventAnonymityCallback(listener));
	}

	//
	// Device registration
	//
	public static void registerDevice(final String token, final OnResultListener listener)
	{
		HashMap<String, String> extras = new HashMap<String, String>(2);
		// The device label is a fixed string. The token is also handed to RegisterDeviceCallback
		// itself, besides being sent in the form.
		extras.put("device", "Android-FCM");
		extras.put("token", token);

		CaldaroApi.post("user/me/devices", null, extras, new UserController$RegisterDeviceCallback(token, listener));
	}

	//
	// Auth vector: connecting a service account
	//
	public static void connectService(final String type, final String token, final String secret,
	                                  final OnResultListener listener)
	{
		// All three keys are put even when a value is null, since HashMap accepts null values.
		HashMap<String, String> extras = new HashMap<String, String>(3);
		extras.put("service", type);
		extras.put("token", token);
		extras.put("secret", secret);

		// Argument order differs between the two callbacks: UserController$ConnectServiceCallback
		// takes (listener, type) and UserController$DisconnectServiceCallback takes (type, listener).
		CaldaroApi.post("user/me/auth_vectors", null, extras, new UserController$ConnectServiceCallback(listener, type));
	}

	public static void disconnectService(final String type, final OnResultListener listener)
	{
		HashMap<String, String> extras = new HashMap<String, String>(1);
		extras.put("service", type);

		// Unlike post and put here, delete is called without the null second argument: path, form,
		// callback.
		CaldaroApi.delete("user/me/auth_vectors", extras, new UserController$DisconnectServiceCallback(type, listener));
	}

	//
	// Pods
	//
	public static Observable<ArrayList<Pod>> getPods(final int userId, final int maxId, final int flags)
	{
		// A userId of 0 selects the signed-in user's path. For example, 7 gives "user/7/pods".
		String path = userId == 0
				? String.format("user/me/pods")
				: String.format("user/%d/pods", userId);

		return fetchPods(path, userId, maxId, flags);
	}

	public static Observable<ArrayList<Pod>> getAdminPods(final int userId, final int maxId, final int flags)
	{
		// Same choice as getPods, with "/admin" appended to either path.
		String path = userId == 0
				? String.format("user/me/pods/admin")
				: String.format("user/%d/pods/admin", userId);

		return fetchPods(path, userId, maxId, flags);
	}

	private static Observable<ArrayList<Pod>> fetchPods(final String path, final int userId,
	                                             final int maxId, final int flags)
	{
		// The path is already resolved here, yet userId is still passed on. Note the constructor
		// order: maxId, path, flags, userId, which differs from this method's parameters.
		return Observable.create(new UserController$FetchPodsOnSubscribe(maxId, path, flags, userId));
	}


	//
	// Attendance
	//
	public static Observable<JsonNode> getAttendances(final int attendanceId, final int flags)
	{
		// The id and flags are passed on unchanged, and the answer stays a raw JsonNode rather
		// than a model.
		return Observable.create(new UserController$GetAttendancesOnSubscribe(attendanceId, flags));
	}

	//
	// Recommendations
	//
	public static Observable<ArrayList<Bundle>> getRecommendedPods(final int page, final boolean withReason)
	{
		// Paged by a page number rather than the maxId and maxDatetime pair used by
		// getRecommendedEvents.
		return Observable.create(new UserController$GetRecommendedPodsOnSubscribe(page, withReason));
	}


	//
	// Sign-in with a social account (the tab-era Signin.GoogleLoginActivity / AppleSigninActivity)
	//
	public static io.reactivex.Flowable<androidx.core.util.Pair<String, String>> signinWithService(
			final String token, final String secret, final String service)
	{
		// Passing a null redirect makes signinWithRedirect leave the redirect_uri key out of the
		// form.
		return signinWithRedirect(token, secret, service, null);
	}

	/**
	 * Posts the service, token and secret (and the redirect URI the provider answered to, when
	 * given) to "signin", as AsyncLoginTask does; the answer's access token and user secret, or a
	 * CaldaroException with the answer's error.
	 */
	public static io.reactivex.Flowable<androidx.core.util.Pair<String, String>> signinWithRedirect(
			final String token, final String secret, final String service, final String redirectUri)
	{
		// fromCallable runs call once for each subscription. Anything thrown inside reaches the
		// subscriber as onError rather than propagating to the caller.
		return io.reactivex.Flowable.fromCallable(new java.util.concurrent.Callable<androidx.core.util.Pair<String, String>>() {
			@Override
			public androidx.core.util.Pair<String, String> call() {
				HashMap<String, String> form = new HashMap<>();
				form.put("service", service);
				form.put("token", token);
				form.put("secret", secret);
				if (redirectUri != null) {
					form.put("redirect_uri", redirectUri);
				}
				JsonNode result = CaldaroApi.postForm("signin", null, form);
				// A null answer is turned into a CaldaroException with code 0.
				if (result == null) {
					throw new CaldaroException(0, "No answer from the server");
				}
				// Any presence of error_code marks failure, whatever its value. For example,
				// {"error_code": 401} with no description throws code 401 with the message "401".
				if (result.get("error_code") != null) {
					JsonNode description = result.get("error_description");
					throw new CaldaroException(result.get("error_code").asInt(),
							description == null ? result.get("error_code").asText() : description.asText());
				}
				// path() returns a missing node for an absent key, and its textValue() is null. So
				// a missing token or secret gives null in the pair rather than an exception.
				return androidx.core.util.Pair.create(result.path("access_token").textValue(),
						result.path("user_secret").textValue());
			}
		});
	}

	//
	// Resale bundles (the tab-era SellTickets screens): the program's data.controller.UserController
	// does the requests; its models are carried over to these through their JSON form, as both
	// models parcel themselves.
	//
	public static io.reactivex.Flowable<androidx.core.util.Pair<com.caldaro.android.Azuki.Model.BundleAttendance[], com.caldaro.android.Azuki.Model.BundleConfig>> getBundles(
			final int eventId, final com.caldaro.android.azuki.data.cache.Cache.Hint hint)
	{
		// The attendance array is always converted. A null config stays null instead of being
		// passed to convertValue.
		return com.caldaro.android.azuki.data.controller.UserController.getMyBundles(eventId, hint)
				.map(result -> androidx.core.util.Pair.create(
						toBundleAttendances(result.first),
						result.second == null ? null : com.caldaro.android.Azuki.Model.Model.getObjectMapper()
								.convertValue(result.second, com.caldaro.android.Azuki.Model.BundleConfig.class)));
	}

	public static io.reactivex.Flowable<Object> cancelBundle(final int eventId, final int bundleId)
	{
		// Passes straight through to the data layer with no conversion, so the Flowable's items
		// are whatever postResale emits.
		return com.caldaro.android.azuki.data.controller.UserController.postResale(eventId, bundleId);
	}

	public static io.reactivex.Flowable<com.caldaro.android.Azuki.Model.BundleAttendance[]> sellBundles(
			final int eventId, final com.caldaro.android.Azuki.Model.BundleAttendance[] bundles)
	{
		// Converts the app models to the data-layer array, posts them, and maps the answer back to
		// app models.
		return com.caldaro.android.azuki.data.controller.UserController.postBundleAttendances(eventId,
						com.caldaro.android.Azuki.Model.Model.getObjectMapper().convertValue(bundles,
								com.caldaro.android.azuki.data.models.BundleAttendance[].class))
				.map(UserController::toBundleAttendances);
	}

	/**
	 * convertValue serialises to a Jackson tree and reads that tree as the other class. The two
	 * classes must therefore agree on their JSON property names.
	 */
	private static com.caldaro.android.Azuki.Model.BundleAttendance[] toBundleAttendances(
			com.caldaro.android.azuki.data.models.BundleAttendance[] bundles)
	{
		return com.caldaro.android.Azuki.Model.Model.getObjectMapper()
				.convertValue(bundles, com.caldaro.android.Azuki.Model.BundleAttendance[].class);
	}
}
