/*
 * Shows a sign-in screen, sends the user to one of several login or signup activities and hands
 * their credentials back to its caller. refreshView runs once the views are bound. It sets the
 * page text from pageType and, unless a Smart Lock attempt is already running, hides the form
 * behind the progress bar and asks Google Play services for a saved credential. handleCredential
 * sends a retrieved credential to the login flow that matches its account type, and the buttons
 * open the same flows. onActivityResult collects their outcomes: a complete credentials bundle is
 * returned with RESULT_OK and the activity finishes, while cancellations and errors bring the form
 * back.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.caldaro.android.Azuki.Activity.Signin.FacebookLoginActivity_;
import com.caldaro.android.Azuki.Activity.Signin.GoogleplusLoginActivity_$IntentBuilder_;
import com.caldaro.android.Azuki.Activity.Signin.CaldaroLoginActivity_$IntentBuilder_;
import com.caldaro.android.Azuki.Activity.Signin.SignupActivity_$IntentBuilder_;
import com.caldaro.android.Azuki.Activity.Signin.TwitterLoginActivity_$IntentBuilder_;

public class SigninActivity extends SoilActivity {
	protected View formView;
	protected ProgressBar progressBar;
	protected Button caldaroButton;
	protected Button signupButton;
	protected ViewGroup twitterContainer;
	protected ViewGroup facebookContainer;
	protected TextView titleText;
	protected TextView messageText;
	protected TextView altLoginText;
	protected boolean attemptingSmartlock;
	protected String title;
	/**
	 * Selects the page text in refreshView: 1 shows the signup button and the alternative-login
	 * text, and 0 or any other value falls to the plain sign-in text.
	 */
	protected int pageType = 0;
	protected String accountType;
	protected AccountAuthenticatorResponse response;
	/**
	 * Built once in requestSmartLockCredentials and reused; it is reset to null when the
	 * connection fails, so the next attempt builds a new client.
	 */
	protected GoogleApiClient googleApiClient;
	protected com.google.android.gms.auth.api.credentials.CredentialRequest credentialRequest;

	/**
	 * Falls back to a string resource for the action-bar title when neither the intent nor saved
	 * state supplied one. It stores that title back in the field, so it is saved with the instance
	 * state.
	 */
	void refreshView() {
		if (this.title == null) {
			this.title = getString(2131165444);
		}

		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(title);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// Configure signup if necessary
		switch (pageType) {
			default:
			case 0:
				titleText.setText(2131165427);
				messageText.setText(2131165428);
				altLoginText.setVisibility(View.GONE);
				signupButton.setVisibility(View.GONE);
				break;
			case 1:
				titleText.setText(2131165538);
				messageText.setText(2131165506);
				altLoginText.setVisibility(View.VISIBLE);
				signupButton.setVisibility(View.VISIBLE);
				break;
		}

		// attemptingSmartlock is set inside requestSmartLockCredentials and is saved with the
		// instance state. Rebinding or recreation therefore never starts a second Smart Lock
		// attempt unless the connection for the previous one failed.
		if (!this.attemptingSmartlock) {
			// Passing true fades formView out and the progress bar in while the lookup runs; the
			// Smart Lock callbacks pass false to bring the form back.
			crossFadeViews(this.formView, this.progressBar, true);
			requestSmartLockCredentials();
		}
	}

	@Override
	public void onBackPressed() {
		// Reports RESULT_CANCELED so the caller gets no credentials, and closes without the
		// default back handling.
		setResult(RESULT_CANCELED);
		finish();
	}

	void caldaroButton() {
		startCaldaroLogin(null, null);
	}

	/**
	 * caldaroButton passes nulls, while handleCredential passes the id and password of a saved
	 * credential; request code 1 falls in the range onActivityResult treats as one case.
	 */
	void startCaldaroLogin(String initialEmail, String initialPassword) {
		Intent intent = new CaldaroLoginActivity_$IntentBuilder_(this)
				.setInitialEmail(initialEmail)
				.setInitialPassword(initialPassword)
				.get();
		startActivityForResultWithTransition(intent, 1);
	}

	void twitterContainer() {
		// The startForResult code 2 lies within the 1-to-5 range that onActivityResult handles
		// together.
		new TwitterLoginActivity_$IntentBuilder_(this).withRequestCode(1).startForResult(2);
	}

	void facebookContainer() {
		new FacebookLoginActivity_.IntentBuilder_(this).withRequestCode(1).startForResult(3);
	}

	void googlePlusContainer() {
		startGoogleLoginWithCredential(null);
	}

	/**
	 * A null credential means the user tapped the Google entry, while a Smart Lock credential of
	 * the Google type is forwarded to that screen; code 4 reaches the shared result branch.
	 */
	void startGoogleLoginWithCredential(Credential credential) {
		new GoogleplusLoginActivity_$IntentBuilder_(this)
				.setActivityStartedByUser(true)
				.setCredentialFromSmartlock(credential)
				.setRequestCode(1)
				.startForResult(4);
	}

	void signupButton() {
		Intent intent = new SignupActivity_$IntentBuilder_(this).get();
		startActivityForResultWithTransition(intent, 5);
	}

	/**
	 * Handles two sources. Code 9002 is the Smart Lock resolution started in requestCredentials,
	 * and codes 1 to 5 come from the login and signup screens. For those, result code 2 only
	 * restores the form, and any result other than RESULT_OK or 2 shows a toast.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 9002) {
			// Result of the Smart Lock credential resolution.
			if (resultCode == android.app.Activity.RESULT_OK) {
				com.google.android.gms.auth.api.credentials.Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
				if (credential != null) {
					handleCredential(credential);
				}
			}
			// Runs for every resolution outcome, so dismissing the chooser also brings the form
			// back.
			crossFadeViews(this.formView, this.progressBar, false);
		} else if (requestCode == 1 || requestCode == 2 || requestCode == 3 ||
				requestCode == 4 || requestCode == 5) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getBundleExtra("CREDENTIALS");
				String authToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
				String accountUserSecret = bundle.getString("ACCOUNT_USER_SECRET");
				// Both values must be present; otherwise nothing is returned and this screen stays
				// open.
				if (authToken != null && accountUserSecret != null) {
					Intent sender = new Intent();
					// The whole received bundle is passed on, not just the two checked values.
					sender.putExtra("CREDENTIALS", bundle);
					setResult(RESULT_OK, sender);
					finish();
				}
			} else if (resultCode == 2) {
				crossFadeViews(this.formView, this.progressBar, false);
			} else {
				String message = null;
				if (data != null) {
					message = data.getStringExtra("ERROR_MESSAGE");
				}
				// The fallback string is used when there is no data intent or it has no
				// ERROR_MESSAGE.
				Toast.makeText(this, (message == null ? getString(2131165448) : message), Toast.LENGTH_SHORT).show();
				crossFadeViews(this.formView, this.progressBar, false);
			}
		}
	}

	/**
	 * Sets the flag before anything else so a later refreshView does not start a second request. A
	 * new client requests from onConnected once connected, while an existing client requests at
	 * once.
	 */
	void requestSmartLockCredentials() {
		this.attemptingSmartlock = true;

		if (this.credentialRequest == null) {
			// Password logins plus the four account types that handleCredential dispatches on.
			this.credentialRequest = new com.google.android.gms.auth.api.credentials.CredentialRequest.Builder()
					.setPasswordLoginSupported(true)
					.setAccountTypes("https://service.example", "https://www.facebook.com", "https://accounts.google.com", "https://twitter.com")
					.build();
		}

		if (this.googleApiClient == null) {
			this.googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
				@Override
				public void onConnected(Bundle bundle) {
					requestCredentials();
				}

				@Override
				public void onConnectionSuspended(int i) {
				}
			}).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
				@Override
				public void onConnectionFailed(ConnectionResult connectionResult) {
					googleApiClient.disconnect();
					googleApiClient = null;
					attemptingSmartlock = false;
					crossFadeViews(formView, progressBar, false);
				}
			}).addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API).build();
			this.googleApiClient.connect();
		} else {
			requestCredentials();
		}
	}

	/**
	 * Uses the client and request that requestSmartLockCredentials set up before calling this.
	 */
	void requestCredentials() {
		com.google.android.gms.auth.api.Auth.CredentialsApi.request(googleApiClient, credentialRequest).setResultCallback(new ResultCallback<com.google.android.gms.auth.api.credentials.CredentialRequestResult>() {
			@Override
			public void onResult(com.google.android.gms.auth.api.credentials.CredentialRequestResult credentialRequestResult) {
				com.google.android.gms.common.api.Status status = credentialRequestResult.getStatus();
				if (status.isSuccess()) {
					// Credential was successfully retrieved.
					Credential credential = credentialRequestResult.getCredential();
					// A success without a credential returns here without fading the form back in.
					if (credential == null) {
						return;
					}

					handleCredential(credential);
				} else {
					// A resolvable status other than code 4 opens the resolution screen, whose
					// outcome arrives in onActivityResult as request 9002. The early return keeps
					// the progress bar showing until then.
					if (status.hasResolution() && status.getStatusCode() != 4) {
						try {
							status.startResolutionForResult(SigninActivity.this, 9002);
							return;
						} catch (IntentSender.SendIntentException e) {
							// If the resolution cannot be launched, the error is logged and
							// control falls through to restore the form.
							timber.log.Timber.e(e, "STATUS: Failed to send resolution.");
						}
					}
				}

				// Reached after a handled credential, an unresolvable failure or a failed
				// resolution launch.
				crossFadeViews(formView, progressBar, false);
			}
		});
	}

	/**
	 * A null account type marks a saved email and password, which prefill the login screen. The
	 * Facebook and Twitter types just open those flows, the Google type forwards the credential,
	 * and the service's own type opens the empty login screen. Any other type is ignored.
	 */
	private void handleCredential(Credential credential) {
		String accountType = credential.getAccountType();
		if (accountType == null) {
			// Email/Password login
			startCaldaroLogin(credential.getId(), credential.getPassword());
		} else if (accountType.equals("https://www.facebook.com")) {
			facebookContainer();
		} else if (accountType.equals("https://accounts.google.com")) {
			startGoogleLoginWithCredential(credential);
		} else if (accountType.equals("https://twitter.com")) {
			twitterContainer();
		} else if (accountType.equals("https://service.example")) {
			caldaroButton();
		}
	}
}
