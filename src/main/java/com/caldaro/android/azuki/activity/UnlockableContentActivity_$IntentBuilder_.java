/*
 * Builds the intent that opens UnlockableContentActivity_, carrying one UnlockableContent under
 * the "unlockableContent" extra key, which that activity reads in loadContentFromIntent.
 * withUnlockableContent returns the builder for chaining. startForResult sends the intent through
 * a support fragment, a framework fragment or the context, in that order of preference.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import com.caldaro.android.Azuki.Model.UnlockableContent;

public class UnlockableContentActivity_$IntentBuilder_
    extends org.androidannotations.api.builder.ActivityIntentBuilder<UnlockableContentActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UnlockableContentActivity_$IntentBuilder_(Context context) {
        super(context, UnlockableContentActivity_.class);
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode)
    {
        // The support fragment wins when both fragments are set; the result comes back to
        // whichever object launched the intent.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // From Jelly Bean on, lastOptions rides along with the framework fragment call;
                // older devices start without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // ActivityCompat handles the options bundle on every API level. A context that is
                // not an Activity gets a plain start, and the request code is dropped there.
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

    public UnlockableContentActivity_$IntentBuilder_ withUnlockableContent(UnlockableContent unlockableContent) {
        // This key must match the one UnlockableContentActivity_ checks with containsKey.
        return super.extra("unlockableContent", unlockableContent);
    }

}
