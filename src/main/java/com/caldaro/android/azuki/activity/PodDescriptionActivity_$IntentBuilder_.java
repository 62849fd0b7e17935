/*
 * Builds the AndroidAnnotations intent for PodDescriptionActivity_, with setPod storing the pod as
 * an extra and startForResult launching it. The constructor passes the context and target class to
 * ActivityIntentBuilder. That base class holds the intent, context and lastOptions used here.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import com.caldaro.android.azuki.data.models.Pod;

public class PodDescriptionActivity_$IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<PodDescriptionActivity_$IntentBuilder_> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public PodDescriptionActivity_$IntentBuilder_(Context context) {
        super(context, PodDescriptionActivity_.class);
    }

    /**
     * Picks the launcher in order: the support fragment, then the framework fragment, then the
     * context. Only an Activity context can receive a result, so requestCode is lost on the final
     * plain startActivity path.
     */
    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // The options bundle overload exists only from API 16, so lastOptions is dropped
                // on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    // ActivityCompat applies lastOptions where the platform supports it and starts
                    // for a result from the activity.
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

    /**
     * Stored under "pod", the key PodDescriptionActivity_.readIntentExtras reads.
     */
    public PodDescriptionActivity_$IntentBuilder_ setPod(Pod pod) {
        return super.extra("pod", pod);
    }

}
