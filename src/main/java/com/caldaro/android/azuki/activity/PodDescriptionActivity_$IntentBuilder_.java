package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import com.caldaro.android.Azuki.Model.Pod;

public class PodDescriptionActivity_$IntentBuilder_
        extends d.a.a.a.a_2<PodDescriptionActivity_$IntentBuilder_> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public PodDescriptionActivity_$IntentBuilder_(Context context) {
        super(context, PodDescriptionActivity_.class);
    }

    @Override
    public d.a.a.a.e_2 a(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(c, requestCode);
        } else {
            if (fragment!= null) {
                // The overload with an extra Bundle exists only from Jelly Bean onwards.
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

    public PodDescriptionActivity_$IntentBuilder_ setPod(Pod pod) {
        // The key "pod" must match PodDescriptionActivity_'s readIntentExtras and restoreState.
        return super.a("pod", pod);
    }

}
