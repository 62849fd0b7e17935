/*
 * Builds and launches the intent that opens DraftEventActivity_, carrying an event, a pod and an
 * unsaved-changes flag as extras. Callers chain the with* setters, each of which returns this
 * builder, and then start the activity. startForResult picks the launcher from whichever host is
 * available.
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

public class DraftEventActivity_$IntentBuilder_
    extends ActivityIntentBuilder<DraftEventActivity_$IntentBuilder_>
{

    /**
     * When set, either fragment takes precedence over the context as the launcher used by
     * startForResult.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public DraftEventActivity_$IntentBuilder_(Context context) {
        super(context, DraftEventActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Hosts are tried in a fixed order: support fragment, then framework fragment, then an
        // Activity context, then any other Context. lastOptions is passed only where the call
        // accepts an options bundle; for the framework fragment and a plain Context that needs
        // JELLY_BEAN (API 16). A non-Activity context cannot receive a result, so requestCode is
        // dropped on that path.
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
     * The keys "event", "pod" and "isDirty" must match the ones
     * DraftEventActivity_.loadIntentExtras looks up.
     */
    public DraftEventActivity_$IntentBuilder_ withEvent(Event event) {
        return super.extra("event", event);
    }

    public DraftEventActivity_$IntentBuilder_ withPod(Pod pod) {
        return super.extra("pod", pod);
    }

    public DraftEventActivity_$IntentBuilder_ withDirty(boolean isDirty) {
        return super.extra("isDirty", isDirty);
    }

}
