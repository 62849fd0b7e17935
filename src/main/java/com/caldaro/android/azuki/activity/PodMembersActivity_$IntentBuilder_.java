/*
 * Builds an intent that opens PodMembersActivity_ with a title, an initial user list and a pod as
 * extras, and starts it for a result. Each setter stores one extra under a string key and returns
 * the builder for chaining. startForResult then picks where to launch from: a support fragment
 * first, then a platform fragment, then the context itself.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import java.util.ArrayList;

public class PodMembersActivity_$IntentBuilder_ extends ActivityIntentBuilder<PodMembersActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public PodMembersActivity_$IntentBuilder_(Context context)
    {
        super(context, PodMembersActivity_.class);
    }

    /**
     * Only the fragment and Activity branches can deliver a result. When the context is not an
     * Activity, the intent is started with plain startActivity, so the request code i is dropped
     * and no onActivityResult call follows.
     */
    @Override
    public PostActivityStarter startForResult(int i)
    {
        if (supportFragment != null)
            supportFragment.startActivityForResult(intent, i);
        else
        if (fragment != null)
        {
            // Launch options are passed only on API 16 and up, where the overload taking a Bundle
            // exists; older releases use the two-argument call.
            if (Build.VERSION.SDK_INT >= 16)
                fragment.startActivityForResult(intent, i, lastOptions);
            else
                fragment.startActivityForResult(intent, i);
        } else
        if (context instanceof Activity)
        {
            ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
        } else
        {
            if (Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
        }
        return new PostActivityStarter(context);
    }

    /**
     * The keys "title", "initialUsers" and "pod" must match the ones PodMembersActivity_ reads in
     * readIntentExtras, or the activity silently gets no value.
     */
    public PodMembersActivity_$IntentBuilder_ setTitle(String s)
    {
        return super.extra("title", s);
    }

    public PodMembersActivity_$IntentBuilder_ setInitialUsers(ArrayList<User> arraylist)
    {
        return super.extra("initialUsers", arraylist);
    }

    public PodMembersActivity_$IntentBuilder_ setPod(Pod pod1)
    {
        return super.extra("pod", pod1);
    }
}
