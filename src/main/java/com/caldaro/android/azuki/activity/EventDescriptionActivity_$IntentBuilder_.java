package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

/**
 * Builds the intent for EventDescriptionActivity_, using the same start order as EventActivity_'s
 * builder.
 */
public class EventDescriptionActivity_$IntentBuilder_
    extends d.a.a.a.a_2<EventDescriptionActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public EventDescriptionActivity_$IntentBuilder_(Context context) {
        super(context, EventDescriptionActivity_.class);
    }

    @Override
    public d.a.a.a.e_2 a(int requestCode) {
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
                    ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
                } else {
                    // Context.startActivity with an options Bundle exists only from API 16.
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
     * The key must match the one read in EventDescriptionActivity_.readIntentExtras.
     */
    public EventDescriptionActivity_$IntentBuilder_ setEventId(int value) {
        return super.a("eventId", value);
    }

}
