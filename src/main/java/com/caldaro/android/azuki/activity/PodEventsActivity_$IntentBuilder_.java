/*
 * Builds an intent that opens PodEventsActivity_ with a title, an initial event list and a pod as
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

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import java.util.ArrayList;

public class PodEventsActivity_$IntentBuilder_ extends ActivityIntentBuilder<PodEventsActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public PodEventsActivity_$IntentBuilder_(Context context)
    {
        super(context, PodEventsActivity_.class);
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
     * The keys "title", "initialEvents" and "pod" must match the ones PodEventsActivity_ reads
     * back in reloadEvents, or the activity silently gets no value.
     */
    public PodEventsActivity_$IntentBuilder_ setTitle(String s)
    {
        return super.extra("title", s);
    }

    public PodEventsActivity_$IntentBuilder_ setInitialEvents(ArrayList<Event> arraylist)
    {
        return super.extra("initialEvents", arraylist);
    }

    public PodEventsActivity_$IntentBuilder_ setPod(Pod pod1)
    {
        return super.extra("pod", pod1);
    }
}
