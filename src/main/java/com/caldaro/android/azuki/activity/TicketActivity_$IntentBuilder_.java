/*
 * Builds the intent that opens TicketActivity_, carrying an Event under the "event" extra key,
 * which TicketActivity_ reads back in loadEventFromIntent. withEvent returns the builder for
 * chaining, and startForResult launches the stored intent through the first starter that is
 * available.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import com.caldaro.android.Azuki.Model.Event;

public class TicketActivity_$IntentBuilder_
    extends org.androidannotations.api.builder.ActivityIntentBuilder<TicketActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public TicketActivity_$IntentBuilder_(Context context) {
        super(context, TicketActivity_.class);
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode)
    {
        // Starters are tried in a fixed order: support fragment, framework fragment, then the
        // context. The result goes back to whichever of these launched the intent.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // The Fragment overload that takes an options bundle exists only from Jelly Bean
                // on, so older devices drop lastOptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // A context that is not an Activity cannot receive a result, so on this path the
                // request code is dropped and the intent is started plainly.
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

    public TicketActivity_$IntentBuilder_ withEvent(Event event) {
        // This key must match the one TicketActivity_ checks with containsKey.
        return super.extra("event", event);
    }

}
