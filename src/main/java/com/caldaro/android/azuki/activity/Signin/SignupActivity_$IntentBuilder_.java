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

    /**
     * Tries the support fragment first, then the fragment, then an Activity context. The extra
     * argument is passed only on API 16 and up, where the three-argument overloads exist.
     */
    public PostActivityStarter a(int requestCode)
    {
        if(supportFragment!= null)
        {
            supportFragment.startActivityForResult(c, requestCode);
        } 
        else
        if(fragment!= null)
        {
            if(android.os.Build.VERSION.SDK_INT >= 16)
            {
                fragment.startActivityForResult(c, requestCode, a);
            } else
            {
                fragment.startActivityForResult(c, requestCode);
            }
        } else
        if(b instanceof Activity)
        {
            Activity activity = (Activity)b;
            android.support.v4.app.a_2.a(activity, c, requestCode, a);
        } else
        if(android.os.Build.VERSION.SDK_INT >= 16)
        {
            b.startActivity(c, a);
        } else
        {
            b.startActivity(c);
        }
        return new PostActivityStarter(b);
    }
}
