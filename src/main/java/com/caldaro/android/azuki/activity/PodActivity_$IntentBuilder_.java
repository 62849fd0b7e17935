package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.Model.UserPodProfile;

public class PodActivity_$IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<PodActivity_$IntentBuilder_> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public PodActivity_$IntentBuilder_(Context context) {
        super(context, PodActivity_.class);
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // Fragment.startActivityForResult with an extra Bundle exists only from Jelly
                // Bean. Older devices use the two-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    android.support.v4.app.a_2.a(((Activity) context), intent, requestCode, lastOptions);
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

    public PodActivity_$IntentBuilder_ setPod(Pod pod) {
        // The key "pod" must match what PodActivity_ reads in readIntentExtras.
        return super.extra("pod", pod);
    }

    public PodActivity_$IntentBuilder_ setProfile(UserPodProfile profile) {
        return super.extra("profile", profile);
    }

    /**
     * Stored under "fromGCMMessage", which PodActivity_ reads into fromHome.
     */
    public PodActivity_$IntentBuilder_ setFromGCMMessage(boolean FromGCMMessage) {
        return super.extra("fromGCMMessage", FromGCMMessage);
    }

}
