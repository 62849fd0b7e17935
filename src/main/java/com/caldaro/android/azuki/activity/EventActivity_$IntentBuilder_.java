/*
 * Builds an intent that opens EventActivity_ and then starts it. Each setter stores one value
 * under a fixed key through the inherited a(key, value) call and returns this builder, so the
 * calls can chain. EventActivity_ reads the values back under the same keys. The launch method
 * picks how to start in a fixed order: the support fragment, then the framework fragment, then b
 * when it is an Activity. Failing all three, it uses a plain startActivity.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;

import java.util.HashMap;

public class EventActivity_$IntentBuilder_
    extends d.a.a.a.a_2<EventActivity_$IntentBuilder_>
{

    /**
     * When set, one of these fragments starts the activity, so that fragment receives the result.
     * The support fragment is checked first and wins if both are set.
     */
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public EventActivity_$IntentBuilder_(Context context) {
        super(context, EventActivity_.class);
    }

    @Override
    public d.a.a.a.e_2 a(int requestCode) {
        // Only the fragment branches and the Activity branch pass requestCode. When b is not an
        // Activity, the start goes through startActivity, requestCode is dropped and no result
        // comes back.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else {
            if (fragment!= null) {
                // The overload that takes an options bundle is used only on API 16 (Jelly Bean)
                // and up. Older devices start without the options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(c, requestCode, a);
                } else {
                    fragment.startActivityForResult(c, requestCode);
                }
            } else {
                if (b instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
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

    public EventActivity_$IntentBuilder_ setEvent(Event value) {
        return super.a("event", value);
    }

    public EventActivity_$IntentBuilder_ setUserEventProfile(UserEventProfile value) {
        return super.a("userEventProfile", value);
    }

    /**
     * The three utm setters fill the fields of the same names in EventActivity_.
     */
    public EventActivity_$IntentBuilder_ setUtmCampaign(String value) {
        return super.a("utmCampaign", value);
    }

    public EventActivity_$IntentBuilder_ setUtmSource(String value) {
        return super.a("utmSource", value);
    }

    public EventActivity_$IntentBuilder_ setUtmContent(String value) {
        return super.a("utmContent", value);
    }

    public EventActivity_$IntentBuilder_ setLaunchParams(HashMap<String, String> value) {
        return super.a("launchParams", value);
    }

    /**
     * These key names differ from the fields they fill there: fromDeepLink fills fromNotification,
     * and fromGCMMessage fills fromHome.
     */
    public EventActivity_$IntentBuilder_ setFromDeepLink(boolean value) {
        return super.a("fromDeepLink", value);
    }

    public EventActivity_$IntentBuilder_ setFromGCMMessage(boolean value) {
        return super.a("fromGCMMessage", value);
    }

}
