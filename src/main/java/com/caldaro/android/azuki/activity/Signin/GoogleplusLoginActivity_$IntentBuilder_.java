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
        return super.a("isActivityStartedByUser", isActivityStartedByUser);
    }

    /**
     * Starts from the first target that is set: the support fragment, then the platform fragment,
     * then the context. Only an Activity context can return a result. Any other context starts the
     * intent plainly, and requestCode is dropped.
     */
    @Override    public PostActivityStarter a(int requestCode) {
        if (supportFragment!= (null)) {
            supportFragment.startActivityForResult(c, requestCode);
        } else {
            if (fragment!= (null)) {
                // The overloads taking the extra argument exist only from API 16, so older
                // versions start without it.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(c, requestCode, a);
                } else {
                    fragment.startActivityForResult(c, requestCode);
                }
            } else {
                if (b instanceof Activity) {
                    android.support.v4.app.a_2.a(((Activity)b), c, requestCode, a);
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
                        b.startActivity(c, a);
                    } else {
                        b.startActivity(c);
                    }
                }
            }
        }
        return new PostActivityStarter(b);
    }

    public GoogleplusLoginActivity_$IntentBuilder_ setCredentialFromSmartlock(Credential credential) {
        return super.a("credentialFromSmartlock", credential);
    }

    public GoogleplusLoginActivity_$IntentBuilder_ setRequestCode(int requestCode) {
        return super.a("requestCode", requestCode);
    }

}
