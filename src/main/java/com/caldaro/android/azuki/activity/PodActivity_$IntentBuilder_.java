/*
 * Builds and launches the intent that opens PodActivity_. The constructor hands the context and
 * target class to the base builder. The setters store the pod, profile and fromGCMMessage values
 * under the same keys PodActivity_ reads back from its extras. Each setter returns the builder, so
 * values can be chained before a(int) starts the activity.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.UserPodProfile;

public class PodActivity_$IntentBuilder_
        extends d.a.a.a.a_2<PodActivity_$IntentBuilder_> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public PodActivity_$IntentBuilder_(Context context) {
        super(context, PodActivity_.class);
    }

    /**
     * The launcher is picked in order: the support fragment if set, else the framework fragment,
     * else b when it is an Activity. Any other b gets a plain startActivity, where requestCode is
     * dropped and no result comes back.
     */
    @Override
    public d.a.a.a.e_2 a(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else {
            if (fragment!= null) {
                // The three-argument overload that also passes a exists only from API 16
                // (JELLY_BEAN), so older devices fall back to the two-argument call.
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
     * The key "pod" must match the key PodActivity_.readIntentExtras looks up, or the pod arrives
     * as null.
     */
    public PodActivity_$IntentBuilder_ setPod(Pod pod) {
        return super.a("pod", pod);
    }

    public PodActivity_$IntentBuilder_ setProfile(UserPodProfile profile) {
        return super.a("profile", profile);
    }

    public PodActivity_$IntentBuilder_ setFromGCMMessage(boolean FromGCMMessage) {
        return super.a("fromGCMMessage", FromGCMMessage);
    }

}
