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
        return super.a("initialEmail", email);
    }

    public CaldaroLoginActivity_$IntentBuilder_ setInitialPassword(String password) {
        return super.a("initialPassword", password);
    }

    /**
     * Uses the support fragment first, then the platform fragment, then the context. A context
     * that is not an Activity starts the intent without a result, and requestCode is dropped.
     */
    @Override
    public PostActivityStarter a(int requestCode) {
        if (supportFragment != (null)) {
            supportFragment.startActivityForResult(c, requestCode);
        } else {
            if (fragment != (null)) {
                // The overloads taking the extra argument exist only from JELLY_BEAN (API 16), so
                // older versions omit it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(c, requestCode, a);
                } else {
                    fragment.startActivityForResult(c, requestCode);
                }
            } else {
                if (b instanceof Activity) {
                    android.support.v4.app.a_2.a(((Activity) b), c, requestCode, a);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        b.startActivity(c, a);
                    } else {
                        b.startActivity(c);
                    }
                }
            }
        }
        return new PostActivityStarter(b);
    }
}
