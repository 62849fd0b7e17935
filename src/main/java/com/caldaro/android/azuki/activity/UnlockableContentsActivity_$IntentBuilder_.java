/*
 * Builds an Intent that opens UnlockableContentsActivity_ and starts it for a result from
 * whichever host it has. The constructor fixes the target class. withInitialContents and withEvent
 * store extras under the keys "initialContents" and "event", which UnlockableContentsActivity_
 * reads back. startForResult tries the hosts in a fixed order: a support fragment, then a platform
 * fragment, then the context.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UnlockableContent;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import java.util.ArrayList;

public class UnlockableContentsActivity_$IntentBuilder_
    extends ActivityIntentBuilder<UnlockableContentsActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UnlockableContentsActivity_$IntentBuilder_(Context context) {
        super(context, UnlockableContentsActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // A support fragment takes priority even when fragment is also set.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        }  else {
            if (fragment!= null) {
                // The overload that takes a Bundle of options needs API 16, so on older devices
                // lastOptions is dropped.
                if (Build.VERSION.SDK_INT>= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                }  else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            }  else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                }  else {
                    // A plain Context cannot receive results, so this branch starts the activity
                    // without requestCode.
                    if (Build.VERSION.SDK_INT>= 16) {
                        context.startActivity(intent, lastOptions);
                    }  else {
                        context.startActivity(intent);
                    }
                }
            }
        }
        // The returned starter wraps the context, whichever host actually started the activity.
        return new PostActivityStarter(context);
    }

    public UnlockableContentsActivity_$IntentBuilder_ withInitialContents(ArrayList<UnlockableContent> extraInitialContents) {
        return super.extra("initialContents", extraInitialContents);
    }

    public UnlockableContentsActivity_$IntentBuilder_ withEvent(Event extraEvent) {
        return super.extra("event", extraEvent);
    }

}
