/*
 * Starts the built intent for a result from the most specific origin available: a support
 * fragment, else a framework fragment, passing the options bundle from Jelly Bean on, else an
 * Activity through android.support.v4.app.a_2.a. A context that is not an Activity starts it
 * without a result, so requestCode is dropped. Returns a new d.a.a.a.e_2 built from b.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

public class FeaturedEventsActivity_$IntentBuilder_ extends d.a.a.a.a_2<FeaturedEventsActivity_$IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    @Override
    public d.a.a.a.e_2 a(int requestCode) {
        if (supportFragment_!= null) {
            supportFragment_.startActivityForResult(c, requestCode);
        } else {
            if (fragment_!= null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_.startActivityForResult(c, requestCode, a);
                } else {
                    fragment_.startActivityForResult(c, requestCode);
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
        return new d.a.a.a.e_2(b);
    }

    protected FeaturedEventsActivity_$IntentBuilder_() {
        super(null, null);
    }

}
