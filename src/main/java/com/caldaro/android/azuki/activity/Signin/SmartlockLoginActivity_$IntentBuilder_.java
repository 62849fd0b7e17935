/*
 * Builds and fires the Intent that opens SmartlockLoginActivity_, on top of the library's
 * ActivityIntentBuilder, which holds the intent, the context and the launch options.
 * startForResult uses the first launcher available: a support fragment, then a platform fragment,
 * then the context itself. Options are passed only on API 16 and above, or through ActivityCompat
 * for an activity context. A context that is not an Activity can only start the screen plainly, so
 * requestCode is dropped and no result comes back.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class SmartlockLoginActivity_$IntentBuilder_
        extends ActivityIntentBuilder<SmartlockLoginActivity_$IntentBuilder_>
{

    private android.app.Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public SmartlockLoginActivity_$IntentBuilder_(Context context) {
        super(context, SmartlockLoginActivity_.class);
    }


    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if(!(supportFragment == null)) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if(!(fragment == null)) {
                if(android.os.Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if(context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    if(android.os.Build.VERSION.SDK_INT >= 16) {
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
