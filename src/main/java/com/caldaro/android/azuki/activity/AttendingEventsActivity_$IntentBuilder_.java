/*
 * Starts a built intent for a result from whichever host is set, picking the start call that the
 * host and the running Android version support.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

public class AttendingEventsActivity_$IntentBuilder_
    extends d.a.a.a.a_2<AttendingEventsActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    protected AttendingEventsActivity_$IntentBuilder_() {
        super(null, null);
    }

    @Override
    public d.a.a.a.e_2 a(int requestCode) {
        // Hosts are tried in a fixed order: support fragment, framework fragment, Activity, then
        // any other object through plain startActivity. That last call drops the request code
        // because it returns no result.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else {
            if (fragment!= null) {
                // The startActivityForResult overload that takes an options bundle exists only
                // from Jelly Bean (API 16); older versions use the form without options.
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

}
