/*
 * Builds the intent that starts CreateEventActivity_ and starts it for a result from whichever
 * caller is set: a support fragment, a framework fragment or the context. The put methods store
 * the "user", "pod" and "event" extras that CreateEventActivity_.readIntentExtras reads back under
 * the same keys.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.User;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class CreateEventActivity_$IntentBuilder_
            extends ActivityIntentBuilder<CreateEventActivity_$IntentBuilder_>
{

    /**
     * When set, either fragment takes priority over the context as the caller.
     */
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public CreateEventActivity_$IntentBuilder_(Context context)
    {
        super(context, CreateEventActivity_.class);
    }

    /**
     * The options bundle is passed only on API 16 and above. A context that is not an Activity
     * cannot receive a result, so it starts the activity plainly and the request code is dropped.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
        if (supportFragment != null)
        {
            supportFragment.startActivityForResult(intent, requestCode);
        }
        else
        if (fragment != null)
        {
            if (Build.VERSION.SDK_INT >= 16)
            {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else
            {
                fragment.startActivityForResult(intent, requestCode);
            }
        } else
        if (context instanceof Activity)
        {
            ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
        } else
        if (Build.VERSION.SDK_INT >= 16)
        {
            context.startActivity(intent, lastOptions);
        } else
        {
            context.startActivity(intent);
        }
        return new PostActivityStarter(context);
    }

    /**
     * These keys must match the ones read in CreateEventActivity_.readIntentExtras.
     */
    public CreateEventActivity_$IntentBuilder_ putUser(User extra)
    {
        return super.extra("user", extra);
    }

    public CreateEventActivity_$IntentBuilder_ putPod(Pod extra)
    {
        return super.extra("pod", extra);
    }

    public CreateEventActivity_$IntentBuilder_ putEvent(Event extra)
    {
        return super.extra("event", extra);
    }
}
