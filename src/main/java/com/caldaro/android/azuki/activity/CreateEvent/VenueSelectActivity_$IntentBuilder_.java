/*
 * Builds the launch intent for VenueSelectActivity_ and starts it from whichever caller is
 * available: a support fragment, then a platform fragment, then an Activity context, otherwise a
 * plain start with no result. Launch options go along on API 16 and above or through
 * ActivityCompat.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.Venue;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class VenueSelectActivity_$IntentBuilder_ extends ActivityIntentBuilder<VenueSelectActivity_$IntentBuilder_> {
    private Fragment fragment_;
    private android.support.v4.app.Fragment supportFragment_;

    public VenueSelectActivity_$IntentBuilder_(Context context) {
        super(context, VenueSelectActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // The checks run in a fixed order, so a set support fragment wins even when the context is
        // an Activity.
        if (this.supportFragment_ != null) {
            this.supportFragment_.startActivityForResult(this.intent, requestCode);
        } else if (this.fragment_ != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else {
                this.fragment_.startActivityForResult(this.intent, requestCode);
            }
        } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
        } else if (Build.VERSION.SDK_INT >= 16) {
            this.context.startActivity(this.intent, this.lastOptions);
        } else {
            this.context.startActivity(this.intent);
        }
        return new PostActivityStarter(this.context);
    }

    public VenueSelectActivity_$IntentBuilder_ setVenue(Venue venue) {
        // Stores the venue under the venue key that loadVenueFromIntent reads.
        return super.extra("venue", venue);
    }
}
