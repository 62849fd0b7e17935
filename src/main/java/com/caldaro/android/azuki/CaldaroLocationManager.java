/*
 * Runs fused location updates for an activity: start() checks the fine-location permission and
 * asks for it if it is missing. Once the permission is granted, it checks the device location
 * settings, then registers a callback that passes each LocationResult to the supplied Callback.
 * The activity must pass its permission and settings-dialog results to onRequestPermissionsResult
 * and onActivityResult, which either resume that path or show a toast. The clients, request and
 * callback are built once in the constructor, and every later call shares them. With a null
 * activity, setup and most steps return early.
 */
package com.caldaro.android.Azuki;

import com.caldaro.android.azuki.Log;

import timber.log.Timber;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class CaldaroLocationManager {
	/**
	 * Receives each batch of locations on the looper that was current when updates were
	 * registered.
	 */
	public interface Callback {
		void onLocationResult(LocationResult locationResult);
	}
	private Activity activity = null;
	private Callback callback = null;
	private FusedLocationProviderClient fusedLocationClient;
	private SettingsClient settingsClient;
	private LocationRequest locationRequest;
	private LocationSettingsRequest settingsRequest;
	private LocationCallback locationCallback;

	/**
	 * Everything is built right away, so this activity must be the one that later passes results
	 * back; a null activity leaves every client null.
	 */
	public CaldaroLocationManager(Activity activity, Callback callback) {
		this.activity = activity;
		this.callback = callback;
		initClients();
	}

	/**
	 * Wraps the one location request so the settings check asks whether the device can serve
	 * exactly that request; it reads locationRequest, so createLocationRequest must run first.
	 */
	private void buildSettingsRequest() {
		LocationSettingsRequest.Builder builder =
				new LocationSettingsRequest.Builder();
		builder.addLocationRequest(locationRequest);
		this.settingsRequest = builder.build();
	}

	/**
	 * Only fine location is checked here; if granted, the flow goes on to the settings check,
	 * otherwise it continues in onRequestPermissionsResult after the system dialog.
	 */
	private void checkPermission() {
		if (!hasActivity()) {
			return;
		}
		if(activity == null) {
			return;
		}

		int permissionState = ContextCompat.checkSelfPermission(
				activity, Manifest.permission.ACCESS_FINE_LOCATION);
		if (permissionState ==
				PackageManager.PERMISSION_GRANTED) {
			startLocationUpdates();
		} else {
			requestPermission();
		}
	}

	/**
	 * Each result is passed through unchanged, so the constructor's callback must be non-null once
	 * updates are registered.
	 */
	private void createLocationCallback() {
		locationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				super.onLocationResult(locationResult);
				callback.onLocationResult(locationResult);
			}
		};
	}

	/**
	 * Asks for high accuracy about every 10000 ms (10 s) and accepts updates as often as every
	 * 3000 ms (3 s) when they are available sooner.
	 */
	private void createLocationRequest() {
		locationRequest = new LocationRequest();
		locationRequest.setPriority(
				LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(10000);
		locationRequest.setFastestInterval(3000);
	}

	private boolean hasActivity() {
		return activity != null;
	}

	/**
	 * Both branches send the same request with code 115; the rationale branch only shows a long
	 * toast first.
	 */
	private void requestPermission() {
		if (!hasActivity()) {
			return;
		}

		if(activity == null) {
			return;
		}

		boolean shouldProvideRationale =
				ActivityCompat.shouldShowRequestPermissionRationale(
						activity, Manifest.permission.ACCESS_FINE_LOCATION);

		// 115 is the request code of the location permission request
		if (shouldProvideRationale) {
			Toast.makeText(activity, R.string.msg_poivide_access_location_permission,
					Toast.LENGTH_LONG).show();
			ActivityCompat.requestPermissions(activity,
					new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
					115);
		} else {
			ActivityCompat.requestPermissions(
					activity,
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					115);
		}
	}

	/**
	 * The fused client is created only if absent, while the other objects are rebuilt on each
	 * call; the settings request must come after the location request it wraps.
	 */
	private void initClients() {
		if (!hasActivity()) {
			return;
		}
		if (fusedLocationClient == null) {
			fusedLocationClient =
					LocationServices.getFusedLocationProviderClient(activity);
		}
		settingsClient = LocationServices.getSettingsClient(activity);
		createLocationCallback();
		createLocationRequest();
		buildSettingsRequest();
	}

	private void showPermissionDeniedToast() {
		Toast.makeText(activity, R.string.msg_access_location_permission_denied,
				Toast.LENGTH_LONG).show();
	}

	private void showSettingsCanceledToast() {
		Toast.makeText(activity, R.string.msg_access_location_permission_denied,
				Toast.LENGTH_LONG).show();
	}

	private void checkLocationSettings() {
		if (!hasActivity()) {
			return;
		}
		Task<LocationSettingsResponse> task =
				settingsClient.checkLocationSettings(settingsRequest);
		task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
			@Override
			public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
				Log.debug("CaldaroLocationManager: " +
						"All location settings are satisfied.");
				if(activity == null) {
					return;
				}

				// Registration goes ahead if either fine or coarse permission is held; it returns
				// silently only when both are missing.
				if(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				// The listener runs on the activity's main thread, so Looper.myLooper() sends
				// location callbacks there.
				fusedLocationClient.requestLocationUpdates
						(locationRequest, locationCallback, Looper.myLooper());
			}
		}).addOnFailureListener(activity, new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						int statusCode = ((ApiException) e)
								.getStatusCode();
						// Status codes other than the two handled cases fall through with no
						// action.
						switch (statusCode) {
							case LocationSettingsStatusCodes
									.RESOLUTION_REQUIRED:
								Log.debug("CaldaroLocationManager: " +
										"Location settings are not satisfied. Attempting to upgrade " +
										"location settings ");
								if(activity == null) {
									return;
								}
								try {
									// Opens a system dialog whose outcome comes back to the
									// activity under code 116 and must be passed to
									// onActivityResult.
									ResolvableApiException resolvable =
											(ResolvableApiException) e;
									// 116 is the request code of the settings resolution
									resolvable.startResolutionForResult(activity,
											116);
								} catch (IntentSender.SendIntentException sie) {
									Log.debug("CaldaroLocationManager: " +
											"PendingIntent unable to execute request.");
								}
								break;
							case LocationSettingsStatusCodes
									.SETTINGS_CHANGE_UNAVAILABLE:
								String errorMessage = "Location settings are " +
										"inadequate, and cannot be " +
										"fixed here. Fix in Settings.";
								Timber.e("CaldaroLocationManager: " +
										errorMessage);
								Toast.makeText(activity, errorMessage,
										Toast.LENGTH_LONG).show();
						}
					}
				});
	}


	/**
	 * Every entry point (start, permission granted, settings accepted) goes through the settings
	 * check before it registers.
	 */
	private void startLocationUpdates() {
		checkLocationSettings();
	}

	private void removeLocationUpdates() {
		if (!hasActivity()) {
			return;
		}
		// Removes the same callback instance that was registered, which is how the provider
		// matches it.
		fusedLocationClient.removeLocationUpdates(locationCallback)
				.addOnCompleteListener(activity, new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
					}
				});
	}

	/**
	 * Only the result code is read, so any forwarded result counts as the settings-dialog outcome:
	 * OK reruns the settings check, and canceled shows the denial toast.
	 */
	public void onActivityResult(int resultCode, Intent data) {
		switch (resultCode) {
			case Activity.RESULT_OK:
				Log.debug("CaldaroLocationManager: "
						+ "User agreed to make required location settings changes.");
				startLocationUpdates();
				break;
			case Activity.RESULT_CANCELED:
				Log.debug("CaldaroLocationManager: "
						+ "User chose not to make required location settings changes.");
				showSettingsCanceledToast();
				break;
		}
	}

	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults) {
		// Only the first grant result is read; an empty array, as when the request is interrupted,
		// counts as a denial.
		if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startLocationUpdates();
		} else {
			showPermissionDeniedToast();
		}
	}

	public void start() {
		checkPermission();
	}

	/**
	 * Only unregisters updates; the clients and request stay in place, so start() can run again on
	 * the same instance.
	 */
	public void stop() {
		removeLocationUpdates();
	}

}
