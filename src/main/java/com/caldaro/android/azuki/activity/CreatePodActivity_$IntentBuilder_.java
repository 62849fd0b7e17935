/*
 * Builds the intent that opens the pod creation screen, targeting its generated subclass, and
 * starts it from whichever caller is available.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class CreatePodActivity_$IntentBuilder_
    extends ActivityIntentBuilder<CreatePodActivity_$IntentBuilder_>
{

    /**
     * startForResult checks the support fragment first, then the platform fragment, before falling
     * back to the context.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public CreatePodActivity_$IntentBuilder_(Context context) {
        super(context, CreatePodActivity_.class);
    }

    /**
     * Starts from the support fragment if set, else the platform fragment, passing options only on
     * Jelly Bean and later, else the activity context. A context that is not an activity starts
     * the screen without waiting for a result.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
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
        return new PostActivityStarter(context);
    }

    /**
     * Stores the user under the "user" key, which the screen's loadIntentExtras reads back.
     */
    public CreatePodActivity_$IntentBuilder_ setUser(User user) {
        return super.extra("user", user);
    }

}
