/*
 * Builds the intent for the checkout screen, carrying the event and its checkout data as extras,
 * and starts it for a result from whichever host is set. The extras use the same keys that
 * CheckoutActivity_ reads back in readIntentExtras.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.EventCheckout;

public class CheckoutActivity_$IntentBuilder_
    extends d.a.a.a.a_2<CheckoutActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public CheckoutActivity_$IntentBuilder_(Context context) {
        super(context, CheckoutActivity_.class);
    }

    @Override
    public d.a.a.a.e_2 a(int requestCode) {
        // Hosts are tried in the same order as in the other builders: support fragment, framework
        // fragment, Activity, then plain startActivity, which drops the request code. The options
        // bundle is passed only from Jelly Bean on.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else {
            if (fragment!= null) {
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
        return new d.a.a.a.e_2(b);
    }

    /**
     * Stores the value under "eventCheckout" and returns the builder type, so calls can be chained
     * with event(...).
     */
    public CheckoutActivity_$IntentBuilder_ eventCheckout(EventCheckout eventCheckout) {
        return super.a("eventCheckout", eventCheckout);
    }

    public CheckoutActivity_$IntentBuilder_ event(Event event) {
        return super.a("event", event);
    }

}
