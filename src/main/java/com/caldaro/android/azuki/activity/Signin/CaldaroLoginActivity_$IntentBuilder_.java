/*
 * Builds the intent that launches the concrete sign-in activity, with optional initial email and
 * password extras, and starts it for a result from whichever host is present. startForResult tries
 * a support fragment first, then a framework fragment, then the context itself, and passes launch
 * options only where the API level allows.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import org.androidannotations.api.builder.PostActivityStarter;

public class CaldaroLoginActivity_$IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<CaldaroLoginActivity_$IntentBuilder_> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public CaldaroLoginActivity_$IntentBuilder_(Context context) {
        super(context, CaldaroLoginActivity_.class);
    }

    public CaldaroLoginActivity_$IntentBuilder_ setInitialEmail(String email) {
        // The key must match the one the activity reads back in readIntentExtras.
        return super.extra("initialEmail", email);
    }

    public CaldaroLoginActivity_$IntentBuilder_ setInitialPassword(String password) {
        return super.extra("initialPassword", password);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (supportFragment != (null)) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment != (null)) {
                // The options overload exists from Jelly Bean on; older versions drop lastOptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // A plain Context cannot receive results, so it falls back to startActivity and
                // the request code is ignored.
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
        return new PostActivityStarter(context);
    }
}
