/*
 * Builds and starts an intent for EventDescriptionActivity_ that carries a single extra, eventId,
 * which the target reads back in readIntentExtras. startForResult tries the support fragment
 * first, then the framework fragment, then the context as an Activity. Only those three paths pass
 * requestCode; a non-Activity context starts through plain startActivity and gets no result.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class EventDescriptionActivity_$IntentBuilder_
    extends org.androidannotations.api.builder.ActivityIntentBuilder<EventDescriptionActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public EventDescriptionActivity_$IntentBuilder_(Context context) {
        super(context, EventDescriptionActivity_.class);
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // lastOptions is passed only on API 16 and up, where this overload exists.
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

    public EventDescriptionActivity_$IntentBuilder_ setEventId(int value) {
        // The value is stored under the key eventId, the same key EventDescriptionActivity_ reads
        // from the intent and writes to saved state.
        return super.extra("eventId", value);
    }

}
