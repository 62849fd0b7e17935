package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import com.caldaro.android.Azuki.Model.Event;

/**
 * Builds intents for TicketActivity_. The event extra uses the "event" key that TicketActivity_
 * reads.
 */
public class TicketActivity_$IntentBuilder_
    extends d.a.a.a.a_2<TicketActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public TicketActivity_$IntentBuilder_(Context context) {
        super(context, TicketActivity_.class);
    }

    /**
     * The starter is chosen in this order: support fragment, platform fragment, Activity context,
     * then any other context. The last path ignores requestCode, so no result comes back.
     */
    @Override
    public d.a.a.a.e_2 a(int requestCode)
    {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else {
            if (fragment!= null) {
                // The three-argument overloads exist only from JELLY_BEAN (API 16), so older
                // devices use the two-argument form.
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

    public TicketActivity_$IntentBuilder_ withEvent(Event event) {
        // This key must match the "event" key read in loadEventFromIntent and in saved state.
        return super.a("event", event);
    }

}
