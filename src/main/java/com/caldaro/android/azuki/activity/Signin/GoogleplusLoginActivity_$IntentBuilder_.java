/*
 * Builds the intent that launches the concrete Google sign-in activity. Its extras record whether
 * the user started it, a Smart Lock credential and a login mode. startForResult launches it from a
 * support fragment, a framework fragment or the context, checked in that order, and passes launch
 * options only on API 16 and above.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.auth.api.credentials.Credential;

import org.androidannotations.api.builder.PostActivityStarter;

public class GoogleplusLoginActivity_$IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<GoogleplusLoginActivity_$IntentBuilder_> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public GoogleplusLoginActivity_$IntentBuilder_(Context context) {
        super(context, GoogleplusLoginActivity_.class);
    }

    public GoogleplusLoginActivity_$IntentBuilder_ setActivityStartedByUser(boolean isActivityStartedByUser) {
        // The activity reads this key into its resolutionAllowed field.
        return super.extra("isActivityStartedByUser", isActivityStartedByUser);
    }

    @Override    public PostActivityStarter startForResult(int requestCode) {
        if (supportFragment!= (null)) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= (null)) {
                // API 16 is where the options overload starts; older versions drop lastOptions.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // A non-activity context cannot deliver a result, so it uses startActivity and
                // ignores the request code.
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity)context), intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
        return new PostActivityStarter(context);
    }

    public GoogleplusLoginActivity_$IntentBuilder_ setCredentialFromSmartlock(Credential credential) {
        // Stored as a Parcelable extra and read back in the activity with getParcelable.
        return super.extra("credentialFromSmartlock", credential);
    }

    public GoogleplusLoginActivity_$IntentBuilder_ setRequestCode(int requestCode) {
        // Despite the key name, the activity stores this value as loginMode; it is not the code
        // startForResult uses.
        return super.extra("requestCode", requestCode);
    }

}
