/*
 * Builds the intent that opens the sign-in screen, adds the title and pageType extras the screen
 * reads on creation, and starts it from a fragment, an activity or a plain context.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;


public class SigninActivity_$IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<SigninActivity_$IntentBuilder_> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SigninActivity_$IntentBuilder_(Context context) {
        super(context, SigninActivity_.class);
    }

    /**
     * Checks the support fragment, then the framework fragment, then an activity context, so the
     * first one set receives the result. A context that is not an activity can only start the
     * screen, and the request code is not used. Animation options are passed only on API 16 and
     * above.
     */
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
        if (this.supportFragment != null) {
            this.supportFragment.startActivityForResult(intent, requestCode);
        } else if (this.fragment != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                this.fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                this.fragment.startActivityForResult(intent, requestCode);
            }
        } else if (context instanceof Activity) {
            android.support.v4.app.ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else if (Build.VERSION.SDK_INT >= 16) {
            context.startActivity(intent, lastOptions);
        } else {
            context.startActivity(intent);
        }
        return new org.androidannotations.api.builder.PostActivityStarter(context);
    }

    public SigninActivity_$IntentBuilder_ setTitle(String title) {
        return super.extra("title", title);
    }

    public SigninActivity_$IntentBuilder_ setPageType(int pageType) {
        return super.extra("pageType", pageType);
    }
}
