/*
 * Decides where the app goes at launch. It first checks Google Play Services, then, after a short
 * delay, hands an AuthenticatorActivity intent builder the request code 1. When onActivityResult
 * sees that code, it routes to a screen picked from the launching intent's extras, to the
 * walkthrough, or to home. Three flags carry the progress and survive recreation through the
 * saved-instance bundle. playServicesChecked makes onResume skip both the check and the login on
 * later resumes, attemptingSmartlock blocks a second login, and playServicesUnavailable makes the
 * next resume finish the activity.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.a.w;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.caldaro.android.Azuki.Account.AuthenticatorActivity_$IntentBuilder_;
import com.caldaro.android.Azuki.Account.MeService;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.Azuki.CaldaroApplication;

import java.util.HashMap;

public class SplashActivity extends w {
    /**
     * Set when a Play Services resolution dialog returns; the next onResume then finishes the
     * activity instead of going on.
     */
    private boolean playServicesUnavailable;
    /**
     * True after the first check, so later resumes skip both the check and the delayed login.
     */
    private boolean playServicesChecked;
    /**
     * Set before the delayed login is posted, so a resume before the delay ends, or a recreated
     * activity, does not post a second one.
     */
    private boolean attemptingSmartlock;

    MeService meService;

    int retryCount = 5;
    
    /**
     * Returns true only when Play Services reports SUCCESS. A user-recoverable error shows the
     * library's resolution dialog under request code 9000, which onActivityResult recognizes. Any
     * other error is only logged to Crashlytics. Both failures return false, so onResume goes no
     * further.
     */
    private boolean checkPlayServices() {
        boolean available = true;
        int errCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Marked before the outcome is known, so a failed check is not repeated on the next resume
        // either.
        playServicesChecked = true;
        if (errCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(errCode)) {
                GooglePlayServicesUtil.getErrorDialog(errCode, this, 9000)
                        .show();
            } else {
                Crashlytics.log("Device doesnt have PlayServices");
            }
            available = false;
        }
        return available;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903086);
        // Restoring the flags means a rotation while the dialog or the login is pending neither
        // re-runs the check nor posts another login.
        if(savedInstanceState != null) {
            playServicesUnavailable = savedInstanceState.getBoolean("isGooglePlayServicesUnavailable");
            playServicesChecked = savedInstanceState.getBoolean("playServicesChecked");
            attemptingSmartlock = savedInstanceState.getBoolean("attemptingSmartlock");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read back in onCreate.
        outState.putBoolean("isGooglePlayServicesUnavailable", playServicesUnavailable);
        outState.putBoolean("playServicesChecked", playServicesChecked);
        outState.putBoolean("attemptingSmartlock", attemptingSmartlock);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked first, so a resume after the resolution dialog ends the activity before any
        // other flag is read.
        if (playServicesUnavailable) {
            finish();
        } else {
            if(!playServicesChecked) {
                if(checkPlayServices()) {
                    com.google.firebase.a.a_2.a(this);
                    if(!attemptingSmartlock) {
                        launchLoginDelayed();
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the dialog, even a successful fix, marks services unavailable, so this
        // launch ends on the next resume.
        if (requestCode == 9000) {
            // returning from the Play Services resolution dialog
            playServicesUnavailable = true;
        } else if (requestCode == 1) {
            // Only a successful login is logged, but the app moves on either way, so a cancelled
            // login still reaches startNextActivity.
            if (resultCode == RESULT_OK) {
                HashMap<String, String> params = new HashMap<>(2);
                params.put("app-login-last-screen", "SplashActivity_");
                params.put("app-screen-method", "SmartLock Automatic Login");
                CaldaroApplication.logEvent("app-login-screen", params);
            }
            startNextActivity();
        }
    }

    void launchLoginDelayed() {
        attemptingSmartlock = true;
        // The Handler uses the calling thread's looper, so the runnable runs on the main thread
        // 500 ms after onResume, with the splash layout still showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 1 passed to a is the same request code that onActivityResult sends to
                // startNextActivity.
                new AuthenticatorActivity_$IntentBuilder_(SplashActivity.this)
                        .withRequestType(3)
                        .withAccountType(getString(2131165636))
                        .a(1);
            }
        }, 500L);
    }

    /**
     * Starts the destination from buildLaunchIntent, or the walkthrough when that is null, but
     * only once the account service exists. Without the service, LoginToFireBase takes over with
     * the same destination.
     */
    void startNextActivity() {
        Intent destinationIntent = buildLaunchIntent();
        if (destinationIntent != null) {
            Intent intent = getIntent();
            if (intent != null) {
                // The push-tap event is logged only when there is a destination and the launching
                // intent carries a non-empty NOTIFICATION_TYPE.
                String reason = intent.getStringExtra("NOTIFICATION_TYPE");
                if (!TextUtils.isEmpty(reason)) {
                    HashMap<String, String> params = new HashMap<>(2);
                    params.put("app-push-tap-reason", reason);
                    params.put("app-push-tap-os", "android");
                    CaldaroApplication.logEvent("app-push-tap", params);
                }
            }

        }
        meService = CaldaroApplication.getInstance().getMeService();
        if(meService == null) {
            // Runs on the shared thread pool rather than the default serial executor, so it is not
            // queued behind other AsyncTasks; the destination it receives may be null.
            new LoginToFireBase(this, this, destinationIntent).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // A null destination means the walkthrough is not done (see buildLaunchIntent). Unlike
            // the direct start below, this branch does not call finish.
            if (destinationIntent == null) {
                new WalkthroughActivity_$IntentBuilder_(this).a(1);
            } else {
                startActivity(destinationIntent);
                finish();
            }
        }
    }

    /**
     * Maps the LAUNCH_TYPE extra to a target intent. 1 opens an event, 2 the current user, 3 and 4
     * home with reload set, and 5 a pod. Types 1, 2 and 5 also mark the launch as coming from a
     * push message. Any type whose data is missing, or any other type, falls through to the
     * walkthrough check at the end. So this returns either a push target, the plain home intent,
     * or null.
     */
    Intent buildLaunchIntent() {

        Intent destinationIntent = null;
        Intent rootIntent = getIntent();
        if (rootIntent != null) {
            // A missing extra reads as 0, which skips every push branch and goes straight to the
            // walkthrough check.
            int launchType = rootIntent.getIntExtra("LAUNCH_TYPE", 0);
            if (launchType > 0) {
                if (launchType == 1) {
                    Parcelable eventParcel = rootIntent.getParcelableExtra("EVENT");
                    if (eventParcel != null) {
                        Event event = (Event) eventParcel;
                        // The profile is optional; when USER_EVENT_PROFILE is missing, null is
                        // passed to setProfile.
                        UserEventProfile profile = null;
                        Parcelable profileParcel = rootIntent.getParcelableExtra("USER_EVENT_PROFILE");
                        if (profileParcel != null) {
                            profile = (UserEventProfile) profileParcel;
                        }
                        return new EventActivity_$IntentBuilder_(this).setEvent(event).setProfile(profile).setFromGCMMessage(true).get();
                    } else {
                        // huge error!
                        RuntimeException e = new RuntimeException("GCM Type: EVENT but event was null??");
                        f.a.a_2.c(e, e.getMessage());
                    }
                } else if (launchType == 2) {
                    // Also stores the service in the field that startNextActivity reads again
                    // right after.
                    meService = CaldaroApplication.getInstance().getMeService();
                    if(meService != null) {
                        User me = meService.getUser();
                        if (me != null) {
                            return new UserActivity_$IntentBuilder_(this).setUser(me).setFromGCMMessage(true).get();
                        } else {
                            // huge error!
                            RuntimeException e = new RuntimeException("GCM Type: MESSAGE but me was null??");
                            f.a.a_2.c(e, e.getMessage());
                        }
                    } else {
                        // huge error!
                        RuntimeException e = new RuntimeException("GCM Type: MESSAGE but meService was null??");
                        f.a.a_2.c(e, e.getMessage());
                    }
                } else if (launchType == 3) {
                    // Types 3 and 4 differ only in the initial fragment type they pass, 5 or 2.
                    return new HomeActivity_$IntentBuilder_(this).setReload(true).setInitialFragmentType(5).get();
                } else if (launchType == 4) {
                    return new HomeActivity_$IntentBuilder_(this).setReload(true).setInitialFragmentType(2).get();
                } else if (launchType == 5) {
                    Parcelable podParcel = rootIntent.getParcelableExtra("POD");
                    if(podParcel != null) {
                        Pod pod = (Pod) podParcel;
                        UserPodProfile profile = null;
                        Parcelable profileParcel = rootIntent.getParcelableExtra("USER_POD_PROFILE");
                        if(profileParcel != null) {
                            profile = (UserPodProfile) profileParcel;
                        }
                        return new PodActivity_$IntentBuilder_(this).setPod(pod).setProfile(profile).setFromGCMMessage(true).get();
                    } else {
                        RuntimeException e = new RuntimeException("GCM Type: NEW EVENTS but pod was null??");
                        f.a.a_2.c(e, e.getMessage());
                    }
                } else {
                    // An unknown type, for example 7, is reported and then falls through to the
                    // walkthrough check like a missing payload.
                    RuntimeException e = new RuntimeException("GCM Type: ??? " + launchType);
                    f.a.a_2.c(e, e.getMessage());
                }
            }
        } else {
            RuntimeException e = new RuntimeException("Root Intent was null ???");
            f.a.a_2.c(e, e.getMessage());
        }
        // Without a usable launch target, go home once the walkthrough is done
        SharedPreferences prefs = CaldaroApplication.getSharedPreferences();
        // Unreadable preferences count as walkthrough done. Example: LAUNCH_TYPE 5 with no POD
        // extra and WALKTHROUGH_DONE false returns null, which startNextActivity turns into the
        // walkthrough when the account service exists.
        if (prefs == null || prefs.getBoolean("WALKTHROUGH_DONE", false)) {
            destinationIntent = new HomeActivity_$IntentBuilder_(this).get();
        }
        return destinationIntent;
    }

}
