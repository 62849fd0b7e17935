/*
 * Builds the Intent for SignupActivity_ and launches it for a result from whichever caller is set,
 * preferring a support fragment, then a framework fragment, then an Activity context.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.PostActivityStarter;

public class SignupActivity_$IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<SignupActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public SignupActivity_$IntentBuilder_(Context context)
    {
        super(context, com.caldaro.android.Azuki.Activity.Signin.SignupActivity_.class);
    }

    public PostActivityStarter startForResult(int requestCode)
    {
        if(supportFragment!= null)
        {
            supportFragment.startActivityForResult(intent, requestCode);
        } 
        else
        if(fragment!= null)
        {
            // Launch options are passed only on API 16 and above, where that overload exists.
            if(android.os.Build.VERSION.SDK_INT >= 16)
            {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else
            {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else
        if(context instanceof Activity)
        {
            Activity activity = (Activity)context;
            android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else
        if(android.os.Build.VERSION.SDK_INT >= 16)
        {
            // A plain Context cannot receive a result, so this branch starts the activity without
            // the request code.
            context.startActivity(intent, lastOptions);
        } else
        {
            context.startActivity(intent);
        }
        return new PostActivityStarter(context);
    }
}
