package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;

import java.util.HashMap;

/**
 * Builds the intent for EventActivity_. Extra keys set here must match the ones read in
 * EventActivity_.getAppIndexUris.
 */
public class EventActivity_$IntentBuilder_
    extends org.androidannotations.api.builder.ActivityIntentBuilder<EventActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public EventActivity_$IntentBuilder_(Context context) {
        super(context, EventActivity_.class);
    }

    /**
     * Starts from the first available source: support fragment, then framework fragment, then the
     * context. A context that is not an Activity starts the target without the request code, so no
     * result comes back.
     */
    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // Fragment.startActivityForResult with an options Bundle exists only from API 16,
                // so older devices use the two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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

    public EventActivity_$IntentBuilder_ setEvent(Event value) {
        return super.extra("event", value);
    }

    public EventActivity_$IntentBuilder_ setUserEventProfile(UserEventProfile value) {
        return super.extra("userEventProfile", value);
    }

    public EventActivity_$IntentBuilder_ setUtmCampaign(String value) {
        return super.extra("utmCampaign", value);
    }

    public EventActivity_$IntentBuilder_ setUtmSource(String value) {
        return super.extra("utmSource", value);
    }

    public EventActivity_$IntentBuilder_ setUtmContent(String value) {
        return super.extra("utmContent", value);
    }

    public EventActivity_$IntentBuilder_ setLaunchParams(HashMap<String, String> value) {
        return super.extra("launchParams", value);
    }

    /**
     * Sets the "fromDeepLink" key, which EventActivity_ stores in fromNotification rather than a
     * field of that name.
     */
    public EventActivity_$IntentBuilder_ setFromDeepLink(boolean value) {
        return super.extra("fromDeepLink", value);
    }

    public EventActivity_$IntentBuilder_ setFromGCMMessage(boolean value) {
        return super.extra("fromGCMMessage", value);
    }

}
