package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

public class FeaturedEventsActivity_$IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<FeaturedEventsActivity_$IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
        if (supportFragment_!= null) {
            supportFragment_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else {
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
        return new org.androidannotations.api.builder.PostActivityStarter(context);
    }

    protected FeaturedEventsActivity_$IntentBuilder_() {
        super(null, (Class<?>) null);
    }

}
